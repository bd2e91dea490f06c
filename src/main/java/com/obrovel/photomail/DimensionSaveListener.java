package com.obrovel.photomail;

import android.view.View;

class DimensionSaveListener implements View.OnClickListener {
	final DimensionDialog dialog;

	DimensionSaveListener(DimensionDialog dimensionDialog) {
		dialog = dimensionDialog;
	}

	/**
	 * Only mode 1 copies selectedValue into AppSettings. Every mode then saves and closes.
	 */
	public void onClick(View vSave) {
		switch (dialog.mode) {
		case 1:
			AppSettings.textSize = dialog.selectedValue;
			break;
		}
		dialog.applySettings();
		dialog.dismiss();
	}
}
