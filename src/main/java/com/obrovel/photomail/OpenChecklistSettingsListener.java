/*
 * Opens the checklist settings dialog with an empty argument bundle and closes the settings menu.
 * The new dialog is shown through the menu's fragment manager before dismiss, while the menu is
 * still attached.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

//Access checklist definitions
	class OpenChecklistSettingsListener implements View.OnClickListener {
		final SettingsDialog settingsDialog;

		OpenChecklistSettingsListener(SettingsDialog settingsDialog) {
			this.settingsDialog = settingsDialog;
		}

		@Override
		public void onClick(View view) {
			Bundle bundleSettingsChecklist= new Bundle();
			ChecklistSettingsDialog dialogSettingsChecklist = new ChecklistSettingsDialog();
			dialogSettingsChecklist.setArguments(bundleSettingsChecklist);
			dialogSettingsChecklist.show(settingsDialog.getFragmentManager(), "diagfragsettingschecklist");
			settingsDialog.dismiss();
		}

	}
