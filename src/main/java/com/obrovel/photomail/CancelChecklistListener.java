package com.obrovel.photomail;

import android.view.View;

/**
 * Closes the checklist settings dialog without saving, unlike the two position buttons, which save
 * first.
 */
class CancelChecklistListener implements View.OnClickListener {
	final ChecklistSettingsDialog dialog;

	CancelChecklistListener(ChecklistSettingsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
