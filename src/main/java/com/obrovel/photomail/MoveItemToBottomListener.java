/*
 * Click handler holding a ChecklistFragment; it passes the current selectedIndex to
 * moveItemToBottom, then closes itemMenuDialog.
 */
package com.obrovel.photomail;

import android.view.View;

class MoveItemToBottomListener implements View.OnClickListener {

	private final ChecklistFragment checklist;

	MoveItemToBottomListener(ChecklistFragment checklistFrag) {
		checklist = checklistFrag;
	}

	/**
	 * Moves the selected item to the bottom of the list, then closes the item menu.
	 */
	@Override
	public void onClick(View v) {

		checklist.moveItemToBottom(checklist.selectedIndex);
		checklist.itemMenuDialog.dismiss();

	}
}
