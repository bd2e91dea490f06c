/*
 * Takes the typed name for a new list, adds a suffix, creates an empty file in the current folder
 * and opens the add-link dialog; an empty name shows a warning and keeps the prompt open.
 */
package com.obrovel.photomail;

import android.view.View;

import java.io.File;
import java.io.IOException;

class SaveAsConfirmListener implements View.OnClickListener {

	final PodcastFragment frag;
	
	SaveAsConfirmListener(PodcastFragment fragment) {
				
		this.frag=fragment;
	}
	
	@Override
	public void onClick(View v) {
		frag.noteName = frag.saveAsNameInput.getText().toString().trim();

		if (frag.noteName.length() > 0) {
			// For example, " news " is trimmed and becomes "news.pod.txt".
			frag.noteName += ".pod.txt";

			File file = new File(FolderFragment.folderPath + "/" + frag.noteName);
			try {
				// If creation fails, a toast is shown but the add-link dialog still opens.
				file.createNewFile();
			} catch (IOException e) {
				AppUtils.showToast(frag.getActivity(), frag.getString(R.string.no_checklist));
			}
			// add new link name/url
			frag.addLinkDialog.show();

			frag.saveAsDialog.dismiss();
		} else {
			AppUtils.showWarningToast(frag.getActivity(),frag.getActivity(),frag.getString(R.string.no_save));
		}
	}
}
