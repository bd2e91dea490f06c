/*
 * Puts a PodcastFragment, built from fresh menu.args holding only an empty noteName, into the
 * R.id.note container, then dismisses the menu.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

class PodcastButtonListener implements View.OnClickListener {
	final 	MenuDialogFragment menu;
	
	PodcastButtonListener(MenuDialogFragment menu){
		this.menu = menu;
	}
	
	public void onClick(View v) {
        menu.args = new Bundle();
		menu.args.putString("noteName", "");
		PodcastFragment fragment = PodcastFragment.newInstance(menu.args);
		menu.getFragmentManager().beginTransaction().replace(R.id.note, fragment).commit();
		menu.dismiss();
	}
}
