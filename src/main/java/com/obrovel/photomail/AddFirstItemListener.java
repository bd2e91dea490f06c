/*
 * Records "top" as the position for new checklist items, saves it through the dialog, then closes
 * the dialog.
 */
package com.obrovel.photomail;

import android.view.View;

class AddFirstItemListener implements View.OnClickListener {
	final ChecklistSettingsDialog dialog;

	AddFirstItemListener(ChecklistSettingsDialog settingsDialog) {
		this.dialog = settingsDialog;
	}

	@Override
	public void onClick(View v) {
		AppSettings.checkItemPos = "top";
		dialog.applyChanges();
		dialog.dismiss();
	}
}
