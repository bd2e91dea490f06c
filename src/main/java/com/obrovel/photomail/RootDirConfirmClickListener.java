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
		AppSettings.rootDirPath = owner.contents;
		FolderFragment.folderPath = FolderFragment.selectedPath = FolderFragment.rootPath = owner.contents;
		AppSettings.rootDir = new File(owner.contents);
		AppSettings.calendarDir = new File(owner.contents + "/calendar/");
		owner.prepareDatabase();
		owner.dialogView.dismiss();
	}

}
