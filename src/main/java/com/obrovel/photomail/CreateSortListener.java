/*
 * Button handler that stores createsort as the shared sort preference, saves through the folder
 * dialog, then closes it.
 */
package com.obrovel.photomail;

import android.view.View;

class CreateSortListener implements View.OnClickListener {

	final FolderSettingsDialog owner;

	CreateSortListener(FolderSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AppSettings.sortPref = "createsort";
		owner.saveSettings();
		owner.dismiss();
	}
}
