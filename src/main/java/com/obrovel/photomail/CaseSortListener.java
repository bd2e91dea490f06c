/*
 * Button handler that stores casesort as the shared sort preference, saves through the folder
 * dialog, then closes it.
 */
package com.obrovel.photomail;

import android.view.View;

class CaseSortListener implements View.OnClickListener {

	final FolderSettingsDialog owner;

	CaseSortListener(FolderSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AppSettings.sortPref = "casesort";
		owner.saveSettings();
		owner.dismiss();
	}

}
