/*
 * Forwards a button click to the NoteEditDialog passed in at construction, leaving the storing
 * work entirely to that dialog.
 */
package com.obrovel.photomail;

import android.view.View;

/**
 * Saves the calendar note typed into the dialog.
 */
class SaveClickListener implements View.OnClickListener {

	final NoteEditDialog dialog;

	SaveClickListener(NoteEditDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.saveContent();
	}
}
