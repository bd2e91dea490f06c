/*
 * Opens the date format dialog with an empty argument bundle, then closes the settings menu. The
 * new dialog is shown through the menu's fragment manager before the menu is dismissed.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

//Select date format
	class OpenDateFormatListener implements View.OnClickListener {
	    final SettingsDialog settingsDialog;

        OpenDateFormatListener(SettingsDialog settingsDialog) {
            this.settingsDialog = settingsDialog;
        }

		@Override
        public void onClick(View view) {
        	Bundle bundleDateSettings= new Bundle();
        	DateFormatDialog dialogDateSettings = new DateFormatDialog();
			dialogDateSettings.setArguments(bundleDateSettings);
			dialogDateSettings.show(settingsDialog.getFragmentManager(), "diagfragdateformat");
			settingsDialog.dismiss();
		}

	}
