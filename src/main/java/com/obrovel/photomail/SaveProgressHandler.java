/*
 * Runs on the thread that created it and closes the progress dialog when SaveImageThread's message
 * arrives, ignoring the error dismiss throws when the dialog is no longer attached.
 */
package com.obrovel.photomail;

import android.os.Handler;
import android.os.Message;

class SaveProgressHandler extends Handler {
	final ImageEditFragment editor;

	SaveProgressHandler(ImageEditFragment editor) {
		this.editor = editor;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		try {
			if (editor.progressDialog != null) editor.progressDialog.dismiss();

		} catch (IllegalArgumentException e) {
			//Ignore
		}
	}
}
