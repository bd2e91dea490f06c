/*
 * Holds the NoteEditDialog given at construction and dismisses it on click; no other state is
 * touched.
 */
package com.obrovel.photomail;

import android.view.View;

/**
 * Closes the calendar note dialog without saving.
 */
class CancelClickListener2 implements View.OnClickListener {

	final NoteEditDialog dialog;

	CancelClickListener2(NoteEditDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
