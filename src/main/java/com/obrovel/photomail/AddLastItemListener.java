/*
 * Records "bottom" as the position for new checklist items, saves it through the dialog, then
 * closes the dialog.
 */
package com.obrovel.photomail;

import android.view.View;

class AddLastItemListener implements View.OnClickListener {
	final ChecklistSettingsDialog dialog;

	AddLastItemListener(ChecklistSettingsDialog settingsDialog) {
		this.dialog = settingsDialog;
	}

	@Override
	public void onClick(View v) {
		AppSettings.checkItemPos = "bottom";
		dialog.applyChanges();
		dialog.dismiss();
	}
}
