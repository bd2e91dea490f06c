/*
 * Closes the delete confirmation dialog without deleting anything when cancel is clicked.
 */
package com.obrovel.photomail;

import android.view.View;

class DeleteCancelListener implements View.OnClickListener {
	final DeleteNoteDialog dialog;

	DeleteCancelListener(DeleteNoteDialog deleteDialog) {
		dialog = deleteDialog;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}
}
