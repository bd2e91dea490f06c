package com.obrovel.photomail;

import android.view.View;

import java.io.File;

class SaveNoteListener implements View.OnClickListener {

	private final PhotoNoteFragment fragment;

	SaveNoteListener(PhotoNoteFragment photonote) {
		fragment = photonote;
	}

	/**
	 * The name is cleaned and given a .png suffix; a blank one only warns. If that file exists, a
	 * toast shows and the dialog stays open, so a capture never overwrites another note.
	 */
	@Override
	public void onClick(View v) {

		fragment.nameText = fragment.nameEdit.getText().toString();
		fragment.nameText = AppUtils.removeIllegalChars(fragment.nameText);
		if (fragment.nameText.trim().length() == 0) {
			AppUtils.showWarningToast(fragment.getActivity(), fragment.getActivity(), fragment.getString(R.string.no_save));
			return;
		}

		fragment.noteName = fragment.nameText + ".png";

		File checkedFile = new File(FolderFragment.folderPath, fragment.noteName);
		if (checkedFile.exists()) {
			AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.othernote));
		} else {
			fragment.dialog.dismiss();
			fragment.captureImage();
		}

	}

}
