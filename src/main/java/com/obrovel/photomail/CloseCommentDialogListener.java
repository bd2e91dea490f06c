/*
 * Click handler holding a ChecklistFragment whose only action is dismissing commentDialog; no
 * checklist data changes here.
 */
package com.obrovel.photomail;

import android.view.View;

class CloseCommentDialogListener implements View.OnClickListener {

	private final ChecklistFragment checklist;

	CloseCommentDialogListener(ChecklistFragment checklistFrag) {
		checklist = checklistFrag;
	}

	/**
	 * Closes the comment dialog; the typed comment is not stored.
	 */
	@Override
	public void onClick(View v) {

		checklist.commentDialog.dismiss();

	}

}
