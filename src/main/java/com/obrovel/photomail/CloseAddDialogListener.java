package com.obrovel.photomail;

import android.view.View;

class CloseAddDialogListener implements View.OnClickListener {

	private final ChecklistFragment checklist;

	CloseAddDialogListener(ChecklistFragment checklistFrag) {
		checklist = checklistFrag;
	}

	/**
	 * Closes the comment dialog; the typed comment is not stored.
	 */
	@Override
	public void onClick(View v) {

		checklist.commentDialog.dismiss();

	}

}
