/*
 * Completes the note name for unnamed notes, then calls submit on the dialog.
 */
package com.obrovel.photomail;

import android.view.View;

class EncryptSaveListener implements View.OnClickListener {
	final EncryptDialog dialog;

	EncryptSaveListener(EncryptDialog encryptDialog) {
		dialog = encryptDialog;
	}

	public void onClick(View view) {
		// Example: the name "trip" with noteType 2 becomes "trip.png.enc"; types without a case,
		// such as 1, get ".enc".
		if (dialog.noteName.trim().length() == 0) {
			String exts = ".enc";
			switch (EncryptDialog.noteType) {
			case 2:
				exts = ".png.enc";
				break;
			case 4:
				exts = ".chk.txt.enc";
				break;
			case 6:
				exts = ".web.txt.enc";
				break;
			}
			dialog.noteName = dialog.nameEdit.getText().toString().trim() + exts;
		}
		dialog.submit();
	}
}
