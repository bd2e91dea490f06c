/*
 * Opens a HelpDialog with the encryption help text over the encryption dialog. A single-space
 * title is passed, so HelpDialog's title branch sets a blank title.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

class EncryptHelpListener implements View.OnClickListener {
	final EncryptDialog dialog;

	EncryptHelpListener(EncryptDialog encryptDialog) {
		dialog = encryptDialog;
	}

	public void onClick(View view) {
		final Bundle arguments = new Bundle();
		arguments.putString("title", " ");
		arguments.putString("helpText", dialog.getString(R.string.hlp_encrypt));
		final HelpDialog helpDialog = new HelpDialog();
		helpDialog.setArguments(arguments);
		helpDialog.show(dialog.getFragmentManager(), "diagFragHelp");
	}
}
