/*
 * Opens the text settings dialog with an empty argument bundle and closes the settings menu. The
 * new dialog is shown through the menu's fragment manager before dismiss, while the menu is still
 * attached.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

	//Access text definitions
		class OpenTextSettingsListener implements View.OnClickListener {
		    final SettingsDialog settingsDialog;

	        OpenTextSettingsListener(SettingsDialog settingsDialog) {
	            this.settingsDialog = settingsDialog;
	        }

	        @Override
	        public void onClick(View view) {
	        	Bundle bundleSettingsText = new Bundle();
	        	TextSettingsDialog dialogSettingsText = new TextSettingsDialog();
				dialogSettingsText.setArguments(bundleSettingsText);			
				dialogSettingsText.show(settingsDialog.getFragmentManager(), "diagfragsettingstext");
				settingsDialog.dismiss();
			}

		}
