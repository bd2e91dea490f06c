/*
 * Creates a subfolder of FolderFragment.folderPath from the name typed into AddFolderDialog. It
 * then replaces the folder list with a fresh FolderFragment for the same path and closes the
 * dialog. An empty name, or one whose folder already exists, shows a warning toast and leaves the
 * dialog open.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

import java.io.File;

class AddFolderSaveListener implements View.OnClickListener {
	final AddFolderDialog dialog;

	AddFolderSaveListener(AddFolderDialog folderDialog) {
		this.dialog = folderDialog;
	}

	public void onClick(View view) {
		FolderFragment folderList;
		Bundle arguments;
		String name = AppUtils.removeIllegalChars(dialog.nameEdit.getText().toString().trim());
		if (name.length() > 0) {
			// Example: with folderPath "/notes", a name that reaches this line as "Trips" gives
			// the path "/notes/Trips".
			final File file = new File(FolderFragment.folderPath + "/" + name);
			if (!file.exists()) {
				file.mkdirs();
				// Two-pane layouts hold the folder list in R.id.content; single-pane layouts show
				// it in R.id.note.
				if (dialog.getResources().getBoolean(R.bool.has_two_panes)) {
					arguments = new Bundle();
					arguments.putString("folderPath", FolderFragment.folderPath);
					folderList = FolderFragment.newInstance(arguments);
					folderList.setArguments(arguments);
					dialog.getFragmentManager().beginTransaction().replace(R.id.content, folderList).commit();
				} else {
					arguments = new Bundle();
					arguments.putString("folderPath", FolderFragment.folderPath);
					folderList = FolderFragment.newInstance(arguments);
					folderList.setArguments(arguments);
					dialog.getFragmentManager().beginTransaction().replace(R.id.note, folderList).commit();
				}
				dialog.dismiss();
			} else {
				AppUtils.showWarningToast(dialog.getActivity(), dialog.getActivity(), dialog.getActivity().getString(R.string.other_folder));
			}
		} else {
			AppUtils.showWarningToast(dialog.getActivity(), dialog.getActivity(), dialog.getActivity().getString(R.string.enter_name));
		}
	}
}
