/*
 * Confirms a deletion: removes the item at selectedIndex, set by the long press, then closes the
 * confirm dialog.
 */
package com.obrovel.photomail;

import android.view.View;

class RemoveChecklistItemListener implements View.OnClickListener {

	private final ChecklistFragment checklist;

	RemoveChecklistItemListener(ChecklistFragment checklistFrag) {
		checklist = checklistFrag;
	}

	@Override
	public void onClick(View v) {

		checklist.removeItem(checklist.selectedIndex);
		checklist.deleteConfirmDialog.dismiss();

	}

}
