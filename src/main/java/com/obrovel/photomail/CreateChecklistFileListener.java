/*
 * Creates an empty checklist file in the current folder, named from the save-as input, then swaps
 * the save-as dialog for the add-item dialog. A blank name only warns and keeps the save-as dialog
 * open.
 */
package com.obrovel.photomail;

import android.view.View;

import java.io.File;
import java.io.IOException;

class CreateChecklistFileListener implements View.OnClickListener {

	private final ChecklistFragment checklist;

	CreateChecklistFileListener(ChecklistFragment checklistFrag) {
		checklist = checklistFrag;
	}

	@Override
	public void onClick(View v) {
		checklist.noteFileName = checklist.saveNameInput.getText().toString().trim();
		if (checklist.noteFileName.length() > 0) {
			// For example, the input "shopping" becomes "shopping.chk.txt".
			checklist.noteFileName = checklist.noteFileName + ".chk.txt";

			File notefile = new File(FolderFragment.folderPath + "/" + checklist.noteFileName);

			try {

				// If the file already exists, createNewFile returns false rather than throwing, so
				// that file is left as it is and no toast shows.
				notefile.createNewFile();

			} catch (IOException e) {

				AppUtils.showToast(checklist.getActivity(), checklist.getString(R.string.no_checklist));

			}
			checklist.nameInput.setText("");
			checklist.addItemDialog.show();
			checklist.saveAsDialog.dismiss();
		} else {
			AppUtils.showWarningToast(checklist.getActivity(), checklist.getActivity(), 
					checklist.getString(R.string.no_save));
		}
	}

}
