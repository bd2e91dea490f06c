/*
 * Opens the drawing tool settings dialog with an empty argument bundle and closes the settings
 * menu. The new dialog is shown via the menu's fragment manager first, while the menu is still
 * attached.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

//Access drawing tool settings
	class OpenPaintSettingsListener implements View.OnClickListener {
	    final SettingsDialog settingsDialog;

	    OpenPaintSettingsListener(SettingsDialog settingsDialog) {
            this.settingsDialog = settingsDialog;
        }

		@Override
        public void onClick(View view) {
        	Bundle bundleSettingsPaint= new Bundle();
        	PaintSettingsDialog dialogSettingsPaint = new PaintSettingsDialog();
			dialogSettingsPaint.setArguments(bundleSettingsPaint);			
			dialogSettingsPaint.show(settingsDialog.getFragmentManager(), "diagfragsettingspaint");
			settingsDialog.dismiss();
		}

	}
