/*
 * Stores the comment dialog's text, untrimmed, as the comment of the item at selectedIndex, saves
 * the checklist and closes the dialog.
 */
package com.obrovel.photomail;

import android.view.View;

class UpdateChecklistItemListener implements View.OnClickListener {

	private final ChecklistFragment checklist;

	UpdateChecklistItemListener(ChecklistFragment checklistFrag) {
		checklist = checklistFrag;
	}

	@Override
	public void onClick(View v) {

		checklist.comments[checklist.selectedIndex] = checklist.commentTextInput.getText().toString();
		checklist.saveChecklist("", AppSettings.checkItemPos);
		checklist.commentDialog.dismiss();

	}
}
