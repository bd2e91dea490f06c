/*
 * Click handler holding a ChecklistFragment; dismissing editItemDialog is its only effect, so the
 * item keeps its stored text.
 */
package com.obrovel.photomail;

import android.view.View;

class CloseEditItemDialogListener implements View.OnClickListener {

	private final ChecklistFragment checklist;

	CloseEditItemDialogListener(ChecklistFragment checklistFrag) {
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
