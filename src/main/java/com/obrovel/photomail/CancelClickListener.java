/*
 * Closes the fragment's name dialog when its cancel button is clicked, leaving noteName unchanged.
 */
package com.obrovel.photomail;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final ImageEditFragment editor;

	CancelClickListener(ImageEditFragment editFragment) {
		editor = editFragment;
	}

	@Override
	public void onClick(View v) {
		editor.nameDialog.dismiss();
	}
}
