/*
 * Takes the trimmed password from the dialog. If it is not blank, the listener marks the checklist
 * encrypted, closes the dialog, and reloads and redraws the items. A blank input clears the
 * password and warns, leaving the dialog open.
 */
package com.obrovel.photomail;

import android.view.View;

class PasswordSubmitListener implements View.OnClickListener {

	private final ChecklistFragment checklist;

	PasswordSubmitListener(ChecklistFragment checklistFrag) {
		checklist = checklistFrag;
	}

	@Override
	public void onClick(View v) {

		checklist.password = checklist.passwordInput.getText().toString().trim();
		if (checklist.password.length() > 0) {
			try {
				checklist.encrypted  = true;
				checklist.passwordDialog.dismiss();
				checklist.transformItems("none", 0);
				checklist.loadItems();
				checklist.refreshList();
			} catch (Exception e) {
				// By this point encrypted is already true and the dialog is closed, so a failure
				// in the reload steps only adds this warning.
				AppUtils.showWarningToast(checklist.getActivity(), checklist.getActivity(), 
						checklist.getString(R.string.error_password));
			}
		} else {
			checklist.password = "";
			AppUtils.showWarningToast(checklist.getActivity(), checklist.getActivity(), 
					checklist.getString(R.string.error_password));
		}

	}
}
