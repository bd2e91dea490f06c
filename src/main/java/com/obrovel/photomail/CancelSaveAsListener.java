/*
 * On click, calls showFolder on the checklist fragment and only then dismisses saveAsDialog, the
 * reverse of the password-cancel order.
 */
package com.obrovel.photomail;

import android.view.View;

class CancelSaveAsListener implements View.OnClickListener {

	private final ChecklistFragment checklist;

	CancelSaveAsListener(ChecklistFragment checklistFrag) {
		checklist = checklistFrag;
	}

	/**
	 * Cancelling the save-as dialog returns to the folder view.
	 */
	@Override
	public void onClick(View v) {

		checklist.showFolder();
		checklist.saveAsDialog.dismiss();

	}

}
