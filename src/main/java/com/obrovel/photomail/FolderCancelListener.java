/*
 * Closes the folder settings dialog without changing or saving any setting.
 */
package com.obrovel.photomail;

import android.view.View;

class FolderCancelListener implements View.OnClickListener {

	final FolderSettingsDialog owner;

	FolderCancelListener(FolderSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}

}
