/*
 * Opens the edit dialog filled with the name and comment of the item at selectedIndex;
 * SaveChecklistItemListener writes the edits back.
 */
package com.obrovel.photomail;

import android.view.View;

class EditChecklistItemListener implements View.OnClickListener {

	private final ChecklistFragment checklist;

	EditChecklistItemListener(ChecklistFragment checklistFrag) {
		checklist = checklistFrag;
	}

	@Override
	public void onClick(View v) {

		checklist.editNameInput.setText(checklist.names[checklist.selectedIndex]);
		checklist.editCommentInput.setText(checklist.comments[checklist.selectedIndex]);

		checklist.editItemDialog.show();

	}
}
