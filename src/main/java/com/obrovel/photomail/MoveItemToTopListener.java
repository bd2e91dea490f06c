/*
 * Click handler holding a ChecklistFragment; it passes the current selectedIndex to moveItemToTop,
 * then closes itemMenuDialog.
 */
package com.obrovel.photomail;

import android.view.View;

class MoveItemToTopListener implements View.OnClickListener {

	private final ChecklistFragment checklist;

	MoveItemToTopListener(ChecklistFragment checklistFrag) {
		checklist = checklistFrag;
	}

	/**
	 * Moves the selected item to the top of the list, then closes the item menu.
	 */
	@Override
	public void onClick(View v) {

		checklist.moveItemToTop(checklist.selectedIndex);
		checklist.itemMenuDialog.dismiss();

	}

}
