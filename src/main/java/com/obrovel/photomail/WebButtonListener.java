/*
 * Handles the menu's web button by showing a NoteFragment, built from fresh menu.args with an
 * empty noteName, in R.id.note, then closing the menu.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

class WebButtonListener implements View.OnClickListener {
	final 	MenuDialogFragment menu;
	
	WebButtonListener(MenuDialogFragment menu){
		this.menu = menu;
	}
	
	public void onClick(View v) {
        menu.args = new Bundle();
		menu.args.putString("noteName", "");
		NoteFragment fragment = NoteFragment.newInstance(menu.args);
		menu.getFragmentManager().beginTransaction().replace(R.id.note, fragment).commit();
		menu.dismiss();
	}
}
