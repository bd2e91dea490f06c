/*
 * Opens the folder sorting dialog with an empty argument bundle, then closes the settings menu.
 * The new dialog is shown through the menu's fragment manager before the menu itself is dismissed.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

//Access folder sorting preference
	class OpenSortPrefListener implements View.OnClickListener {
	    final SettingsDialog settingsDialog;

        OpenSortPrefListener(SettingsDialog settingsDialog) {
            this.settingsDialog = settingsDialog;
        }

		@Override
        public void onClick(View view) {
        	Bundle bundleFolderSettings= new Bundle();
        	FolderSettingsDialog dialogFolderSettings = new FolderSettingsDialog();
			dialogFolderSettings.setArguments(bundleFolderSettings);			
			dialogFolderSettings.show(settingsDialog.getFragmentManager(), "diagfragsortpref");
			settingsDialog.dismiss();
		}

	}
