package com.obrovel.photomail;

import android.view.View;

class CloseChecklistListener implements View.OnClickListener {

	private final ChecklistFragment checklist;

	CloseChecklistListener(ChecklistFragment checklistFrag) {
		checklist = checklistFrag;
	}

	/**
	 * Closes the item edit dialog; nothing is saved.
	 */
	@Override
	public void onClick(View v) {

		checklist.editItemDialog.dismiss();

	}
}
