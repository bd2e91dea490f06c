/*
 * Dismisses the checklist fragment's deleteItemDialog on click; no item is removed on this path,
 * and the list stays as it was.
 */
package com.obrovel.photomail;

import android.view.View;

class CloseDeleteItemDialogListener implements View.OnClickListener {

	private final ChecklistFragment checklist;

	CloseDeleteItemDialogListener(ChecklistFragment checklistFrag) {
		checklist = checklistFrag;
	}

	/**
	 * Closes deleteItemDialog without further action.
	 */
	@Override
	public void onClick(View v) {

		checklist.deleteItemDialog.dismiss();

	}
}
