package com.obrovel.photomail;

import android.view.View;

import java.io.File;

class RootDirConfirmClickListener implements View.OnClickListener {
	final FolderViewFragment owner;

	RootDirConfirmClickListener(FolderViewFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The root path, current folder and calendar directory all switch to the picked path
		// before the folder list is refreshed.
		AppSettings.rootDirPath = owner.selectedPath;
		FolderFragment.currentFolder = owner.selectedPath;
		AppSettings.rootDir = new File(owner.selectedPath);
		AppSettings.calendarDir = new File(owner.selectedPath + "/calendar/");
		owner.refreshFolders();
		owner.dialog.dismiss();
	}

}
