package com.obrovel.photomail;

import android.view.View;

class AddChecklistItemListener implements View.OnClickListener {

	private final ChecklistFragment checklist;

	AddChecklistItemListener(ChecklistFragment checklistFrag) {
		checklist = checklistFrag;
	}

	/**
	 * The input fields are cleared only after a successful save; errors are ignored.
	 */
	@Override
	public void onClick(View v) {

		try {
			checklist.newItemName = checklist.nameInput.getText().toString().trim();
			if (checklist.newItemName.length() > 0) {
				// One item: state, name, date stamp, three blank fields, comment and three more
				// blanks, each followed by the separator. Blank fields hold a single space.
				checklist.saveChecklist("uncheck" + checklist.separator + checklist.newItemName 
						+ checklist.separator + AppUtils.getDateStampPacific() + checklist.separator 
						+ " " + checklist.separator + " " + checklist.separator + " " + checklist.separator 
						+ checklist.commentInput.getText().toString().trim() + checklist.separator + " " 
						+ checklist.separator + " " + checklist.separator + " " + checklist.separator,
						AppSettings.checkItemPos);
				checklist.refreshList();
				checklist.nameInput.setText("");
				checklist.commentInput.setText("");
			} else {
				AppUtils.showToast(checklist.getActivity(), checklist.getString(R.string.ntritem));
			}
		} catch (Exception e) {
		}

	}
}
