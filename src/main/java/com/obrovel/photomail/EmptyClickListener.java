/*
 * Answers a click with no action at all, whatever view or checklist state it is attached to.
 */
package com.obrovel.photomail;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

	private final ChecklistFragment checklist;

	EmptyClickListener(ChecklistFragment checklistFrag) {
		checklist = checklistFrag;
	}

	@Override
	public void onClick(View v) {

	}
}
