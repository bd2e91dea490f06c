/*
 * Closes the encryption dialog without encrypting or saving when cancel is clicked.
 */
package com.obrovel.photomail;

import android.view.View;

class EncryptCancelListener implements View.OnClickListener {
	final EncryptDialog dialog;

	EncryptCancelListener(EncryptDialog encryptDialog) {
		dialog = encryptDialog;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}
}
