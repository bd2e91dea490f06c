/*
 * Handles the save button of the name dialog: a non-blank name gets .png added, becomes
 * FolderFragment's selected path and starts a background save, while a blank name only shows a
 * warning.
 */
package com.obrovel.photomail;

import android.view.View;

class SaveNameClickListener implements View.OnClickListener {
	final ImageEditFragment editor;

	/**
	 * @param fragment The fragment whose name dialog this listener handles
	 */
	SaveNameClickListener(ImageEditFragment fragment) {
		editor = fragment;
	}

	@Override
	public void onClick(View v) {
		editor.noteName = editor.nameInput.getText().toString().trim();
		if (editor.noteName.length() > 0) {
			editor.noteName += ".png";
			FolderFragment.selectedPath = FolderFragment.folderPath + "/" + editor.noteName;
			editor.saveInBackground();
			editor.nameDialog.dismiss();
		} else
			AppUtils.showWarningToast(editor.getActivity(), editor.getActivity(), editor.getString(R.string.enter_name));
	}
}
