/*
 * Button handler that stores folderfirst as the shared sort preference, saves through the folder
 * dialog, then closes it.
 */
package com.obrovel.photomail;

import android.view.View;

class FolderFirstListener implements View.OnClickListener {

	final FolderSettingsDialog owner;

	FolderFirstListener(FolderSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AppSettings.sortPref = "folderfirst";
		owner.saveSettings();
		owner.dismiss();
	}

}
