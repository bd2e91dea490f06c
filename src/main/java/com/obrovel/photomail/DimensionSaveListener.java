package com.obrovel.photomail;

import android.view.View;

class DimensionSaveListener implements View.OnClickListener {
	final DimensionDialog dialog;

	DimensionSaveListener(DimensionDialog dimensionDialog) {
		dialog = dimensionDialog;
	}

	/**
	 * Copies selectedValue into the setting of the mode, then saves and closes.
	 */
	public void onClick(View vSave) {
		switch (dialog.mode) {
		case 1:
			AppSettings.textSize = dialog.selectedValue;
			break;
		case 2:
			AppSettings.paintStroke = dialog.selectedValue;
			break;
		}
		dialog.applySettings();
		dialog.dismiss();
	}
}
