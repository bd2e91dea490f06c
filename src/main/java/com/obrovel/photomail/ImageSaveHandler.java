package com.obrovel.photomail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ImageSaveHandler extends Handler {

	private final PhotoNoteFragment fragment;

	ImageSaveHandler(PhotoNoteFragment photonote) {
		fragment = photonote;
	}

	/**
	 * Runs on the main thread. Only when a bitmap was produced does it show the saved note in the
	 * note pane; the spinner closes either way.
	 */
	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		try {
			if (fragment.bitmap != null && fragment.progressDialog != null) {

				Bundle imgviewArgs = new Bundle();
				imgviewArgs.putString("noteName", fragment.noteName);
				ImageViewFragment imgviewFrag = ImageViewFragment.newInstance(imgviewArgs);
				fragment.getFragmentManager().beginTransaction()
						.replace(R.id.note, imgviewFrag, "fragImgView").commit();

				fragment.progressDialog.dismiss();

			} else if (fragment.progressDialog != null) fragment.progressDialog.dismiss();
		} catch (IllegalArgumentException e) {
		}

	}

}
