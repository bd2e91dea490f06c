/*
 * Writes the edit dialog's name and comment into the arrays at selectedIndex, saves and redraws
 * the checklist, and closes the dialog. A blank name only shows a toast and keeps the dialog open.
 */
package com.obrovel.photomail;

import android.view.View;

class SaveChecklistItemListener implements View.OnClickListener {

	private final ChecklistFragment checklist;

	SaveChecklistItemListener(ChecklistFragment checklistFrag) {
		checklist = checklistFrag;
	}

	@Override
	public void onClick(View v) {

		String name = checklist.editNameInput.getText().toString().trim();
		// The comment may be empty; only the name is required.
		String comment = checklist.editCommentInput.getText().toString().trim();
		if (name.length() > 0) {

			checklist.names[checklist.selectedIndex] = name;
			checklist.comments[checklist.selectedIndex] = comment;

			// The arrays are changed in place before this save, so the save writes the edited
			// entry.
			checklist.saveChecklist("", "");
			checklist.transformItems("none", 0);
			checklist.refreshList();
			checklist.editItemDialog.dismiss();

		} else {
			AppUtils.showToast(checklist.getActivity(), checklist.getString(R.string.ntritem));
		}

	}

}
