/*
 * Button handler that stores revsort as the shared sort preference, saves through the folder
 * dialog, then closes it.
 */
package com.obrovel.photomail;

import android.view.View;

class RevSortListener implements View.OnClickListener {

	final FolderSettingsDialog owner;

	RevSortListener(FolderSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AppSettings.sortPref = "revsort";
		owner.saveSettings();
		owner.dismiss();
	}
}
