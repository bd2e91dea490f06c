/*
 * Result callback for a Drive contents request. On success it writes the bitmap into the contents'
 * output stream and closes the stream. A failed request or a failed write is only logged and ends
 * the chain, so the fragment is not called back.
 */
package com.obrovel.photomail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.DriveApi;

import java.io.OutputStream;

/**
 * Writes the captured bitmap as a PNG into the new Drive contents, then hands the fragment the
 * result of the create-file step (request code 2), which starts the next capture.
 */
class DriveContentsCallback implements ResultCallback<DriveApi.DriveContentsResult> {

	final DriveSaveFragment fragment;
	final Bitmap bitmap;

	DriveContentsCallback(DriveSaveFragment fragment, Bitmap bitmap) {
		this.fragment = fragment;
		this.bitmap = bitmap;
	}

	@Override
	public void onResult(DriveApi.DriveContentsResult result) {
		if (!result.getStatus().isSuccess()) {
			Log.i("android-drive-quickstart", "Failed to create new contents.");
			return;
		}
		try {
			OutputStream outputStream = result.getDriveContents().getOutputStream();
			// The quality argument has no effect for PNG, which is always lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
			outputStream.close();
		} catch (Exception e) {
			Log.i("android-drive-quickstart", "Unable to write file contents.");
			return;
		}
		// Reuses the fragment's activity-result handling with request code 2 and a null Intent, so
		// that handler receives no data.
		fragment.onActivityResult(2, Activity.RESULT_OK, null);
	}
}
