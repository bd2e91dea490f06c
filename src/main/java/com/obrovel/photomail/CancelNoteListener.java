/*
 * Cancels naming a photo note: the folder list is shown again, then the name dialog closes without
 * any capture.
 */
package com.obrovel.photomail;

import android.view.View;

class CancelNoteListener implements View.OnClickListener {

	private final PhotoNoteFragment fragment;

	CancelNoteListener(PhotoNoteFragment photonote) {

		fragment = photonote;

	}

	@Override
	public void onClick(View v) {

		fragment.showFolder();
		fragment.dialog.dismiss();

	}

}
