/*
 * Closes the checklist item menu without acting; selectedIndex keeps the value the long press set.
 */
package com.obrovel.photomail;

import android.view.View;

class CloseItemMenuListener implements View.OnClickListener {

	private final ChecklistFragment checklist;

	CloseItemMenuListener(ChecklistFragment checklistFrag) {
		checklist = checklistFrag;
	}

	@Override
	public void onClick(View v) {

		checklist.itemMenuDialog.dismiss();

	}
}
