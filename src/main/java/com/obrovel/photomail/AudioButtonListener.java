/*
 * Opens an audio note fragment from the menu: a click builds fresh menu.args with empty noteName
 * and pswd, swaps an AudioFragment into R.id.note, then dismisses the menu.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

class AudioButtonListener implements View.OnClickListener {
	final 	MenuDialogFragment menu;
	
	AudioButtonListener(MenuDialogFragment menu){
		this.menu = menu;
	}
	
	public void onClick(View v) {
        menu.args = new Bundle();
		menu.args.putString("noteName", "");
		menu.args.putString("pswd", "");
		AudioFragment fragment = AudioFragment.newInstance(menu.args);
		menu.getFragmentManager().beginTransaction().replace(R.id.note, fragment).commit();
		menu.dismiss();
	}
}
