package com.obrovel.photomail;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Rewrites the captured file in place as PNG, scaled down but still at least the note pane's size,
 * then posts message 1 whether or not that worked; a failure is also shown as a warning.
 */
class ImageSaveThread extends Thread {

	private final PhotoNoteFragment fragment;

	ImageSaveThread(PhotoNoteFragment photonote) {
		fragment = photonote;
	}

	@Override
	public void run() {

		fragment.imageWidth = fragment.getActivity().findViewById(R.id.note).getWidth();
		fragment.imageHeight = fragment.getActivity().findViewById(R.id.note).getHeight();
		try {
			fragment.bitmap = PhotoNoteFragment.decodeSampledBitmap(FolderFragment.folderPath + "/" + fragment.noteName, 
					fragment.imageWidth, fragment.imageHeight);
			final File imgFile = new File(FolderFragment.folderPath, "/" + fragment.noteName);
			BufferedOutputStream imgWriter = new BufferedOutputStream(new FileOutputStream(imgFile), 8000);
			try {
				// PNG is lossless, so the quality value 100 has no effect.
				fragment.bitmap.compress(Bitmap.CompressFormat.PNG, 100, imgWriter);
				imgWriter.flush();
			} finally {
				imgWriter.close();
			}
		} catch (Exception e) {
			final Activity activity = fragment.getActivity();
			activity.runOnUiThread(() -> AppUtils.showWarningToast(activity, activity, activity.getString(R.string.no_data)));
		}
		fragment.handler.sendMessage(fragment.handler.obtainMessage(1));
	}

}
