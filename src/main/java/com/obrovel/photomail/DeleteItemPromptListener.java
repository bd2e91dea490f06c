/*
 * Moves from the item menu to the delete confirmation, whose text is the delete label followed by
 * the name of the item at selectedIndex.
 */
package com.obrovel.photomail;

import android.view.View;

class DeleteItemPromptListener implements View.OnClickListener {

	private final ChecklistFragment checklist;

	DeleteItemPromptListener(ChecklistFragment checklistFrag) {
		checklist = checklistFrag;
	}

	@Override
	public void onClick(View v) {

		checklist.itemMenuDialog.dismiss();
		checklist.deleteConfirmText.setText(
				checklist.getString(R.string.delete) + ": " + checklist.names[checklist.selectedIndex]
			);
		checklist.deleteConfirmDialog.show();

	}

}
