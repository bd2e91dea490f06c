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
		// The root path, current folder, selection and calendar directory all switch to the picked path
		// before the folder list is refreshed.
		AppSettings.rootDirPath = owner.pickedPath;
		FolderFragment.folderPath = FolderFragment.selectedPath = FolderFragment.rootPath = owner.pickedPath;
		AppSettings.rootDir = new File(owner.pickedPath);
		AppSettings.calendarDir = new File(owner.pickedPath + "/calendar/");
		owner.saveSettings();
		owner.rootDirDialog.dismiss();
	}

}
