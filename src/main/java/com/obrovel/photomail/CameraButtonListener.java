/*
 * Swaps a PhotoNoteFragment into R.id.note under the tag "fragCam", so the fragment manager can
 * look it up by that tag, then closes the menu.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

class CameraButtonListener implements View.OnClickListener {
	final 	MenuDialogFragment menu;
	
	CameraButtonListener(MenuDialogFragment menu){
		this.menu = menu;
	}
	
	public void onClick(View v) {
		PhotoNoteFragment frag = PhotoNoteFragment.newInstance(new Bundle());
		menu.getFragmentManager().beginTransaction().replace(R.id.note, frag, "fragCam").commit();
		menu.dismiss();
	}
}
