package com.obrovel.photomail;

import android.view.View;

class CloseChecklistDialogListener implements View.OnClickListener {

	private final ChecklistFragment checklist;

	CloseChecklistDialogListener(ChecklistFragment checklistFrag) {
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
