/*
 * The trimmed password is stored in owner.password even when decryption then fails. Decryption
 * runs on the trimmed noteContent, and the dialog closes only after setText succeeds.
 */
package com.obrovel.photomail;

import android.view.View;

/**
 * Handles OK on the note viewer's password dialog: the encrypted noteContent is decrypted into
 * noteText. A wrong or empty password shows a warning and leaves the dialog open.
 */
class PasswordConfirmListener implements View.OnClickListener {

	final NoteViewFragment owner;

	PasswordConfirmListener(NoteViewFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.password = owner.passwordInput.getText().toString().trim();
		try {
			// Turning an empty password into an exception sends it down the same warning path as a
			// wrong one.
			if (owner.password.length() == 0) throw new IllegalArgumentException();
			owner.noteText.setText(CryptoUtil.decryptString(owner.password, owner.noteContent.trim()));
			owner.passwordDialog.dismiss();
		} catch (Exception e) {
			AppUtils.showWarningToast(owner.getActivity(), owner.getActivity(), owner.getString(R.string.error_password));
		}
	}
}
