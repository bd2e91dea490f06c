/*
 * Hides only the root directory prompt, leaving the folder settings dialog behind it open.
 */
package com.obrovel.photomail;

import android.view.View;

class RootDirCancelListener implements View.OnClickListener {

	final FolderSettingsDialog owner;

	RootDirCancelListener(FolderSettingsDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.rootDirDialog.dismiss();
	}

}
