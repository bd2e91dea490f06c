package com.obrovel.photomail;

import android.view.View;

class RootDirListener implements View.OnClickListener {

	final FolderSettingsDialog owner;

	RootDirListener(FolderSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Shows the separate root-directory prompt over this settings dialog.
		owner.rootDirDialog.show();
	}

}
