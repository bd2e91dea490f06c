/*
 * Starts a new text note: fresh menu.args with empty noteName and pswd create a NoteEditFragment
 * that replaces R.id.note's content, after which the menu closes.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

class NoteButtonListener implements View.OnClickListener {
	final 	MenuDialogFragment menu;
	
	NoteButtonListener(MenuDialogFragment menu){
		this.menu = menu;
	}
	
	public void onClick(View v) {
        menu.args = new Bundle();
		menu.args.putString("noteName", "");
		menu.args.putString("pswd", "");
		NoteEditFragment fragment = NoteEditFragment.newInstance(menu.args);
		menu.getFragmentManager().beginTransaction().replace(R.id.note, fragment).commit();
		menu.dismiss();
	}
}
