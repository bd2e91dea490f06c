/*
 * Opens the web list dialog with an empty argument bundle, then closes the settings menu. The new
 * dialog is shown through the menu's fragment manager first, while the menu is still attached to
 * it.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

//Access weblist definitions
	class OpenWeblistSettingsListener implements View.OnClickListener {
	    final SettingsDialog settingsDialog;

        OpenWeblistSettingsListener(SettingsDialog settingsDialog) {
            this.settingsDialog = settingsDialog;
        }

		@Override
        public void onClick(View view) {
        	Bundle bundleSettingsWeblist= new Bundle();
        	WebListDialog dialogSettingsWeblist = new WebListDialog();
			dialogSettingsWeblist.setArguments(bundleSettingsWeblist);			
			dialogSettingsWeblist.show(settingsDialog.getFragmentManager(), "diagfragsettingsweblist");
			settingsDialog.dismiss();
		}

	}
