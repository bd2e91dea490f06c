/*
 * Cancels a pending deletion by only dismissing the confirm dialog, so no item is removed.
 */
package com.obrovel.photomail;

import android.view.View;

class CloseRemoveDialogListener implements View.OnClickListener {

	private final ChecklistFragment checklist;

	CloseRemoveDialogListener(ChecklistFragment checklistFrag) {
		checklist = checklistFrag;
	}

	@Override
	public void onClick(View v) {

		checklist.deleteConfirmDialog.dismiss();
	}
}
