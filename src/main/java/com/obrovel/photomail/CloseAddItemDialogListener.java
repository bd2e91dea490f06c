/*
 * Click handler holding a ChecklistFragment; it dismisses addItemDialog and does nothing else, so
 * this click adds no item.
 */
package com.obrovel.photomail;

import android.view.View;

class CloseAddItemDialogListener implements View.OnClickListener {

	private final ChecklistFragment checklist;

	CloseAddItemDialogListener(ChecklistFragment checklistFrag) {
		checklist = checklistFrag;
	}

	/**
	 * Closes the add-item dialog. Items added so far were saved on each click.
	 */
	@Override
	public void onClick(View v) {

		checklist.addItemDialog.dismiss();

	}

}
