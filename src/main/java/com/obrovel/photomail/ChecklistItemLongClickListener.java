/*
 * Opens a dialog for the long-pressed checklist row. In edit mode it is the item menu, titled with
 * the row's name; otherwise it is the comment dialog, filled with the row's comment. Either way
 * the position is stored in selectedIndex for the listeners those dialogs use.
 */
package com.obrovel.photomail;

import android.view.View;
import android.widget.AdapterView;

class ChecklistItemLongClickListener implements AdapterView.OnItemLongClickListener {

	private final ChecklistFragment checklist;

	ChecklistItemLongClickListener(ChecklistFragment checklistFrag) {
		checklist = checklistFrag;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		if (checklist.editing == true) {
			checklist.selectedIndex = position;
			checklist.itemMenuTitle.setText(checklist.names[checklist.selectedIndex]);
			checklist.itemMenuDialog.show();
		} else {
			checklist.selectedIndex = position;
			checklist.commentTextInput.setText(checklist.comments[checklist.selectedIndex]);
			checklist.commentDialog.show();
		}

		// Returning true consumes the long press, so no normal item click follows it.
		return true;

	}

}
