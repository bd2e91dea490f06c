/*
 * Holds a ChecklistFragment and on click dismisses its passwordDialog before calling showFolder,
 * so the prompt is gone when the folder view appears.
 */
package com.obrovel.photomail;

import android.view.View;

class CancelPasswordListener implements View.OnClickListener {

	private final ChecklistFragment checklist;

	CancelPasswordListener(ChecklistFragment checklistFrag) {
		checklist = checklistFrag;
	}

	/**
	 * Leaves the password prompt without loading the checklist and returns to the folder view.
	 */
	@Override
	public void onClick(View v) {

		checklist.passwordDialog.dismiss();
		checklist.showFolder();

	}
}
