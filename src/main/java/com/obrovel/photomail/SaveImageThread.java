/*
 * Saves the edited image off the UI thread. Names ending in .enc go through saveNote; other names
 * are compressed into folderPath as PNG or JPEG, chosen by extension. After a save, editBitmap is
 * copied into backgroundBitmap so undo returns to the saved state. A message is sent to
 * saveHandler whether or not the save failed.
 */
package com.obrovel.photomail;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

class SaveImageThread extends Thread {
	final ImageEditFragment editor;

	SaveImageThread(ImageEditFragment editor) {
		this.editor = editor;
	}

	@Override
	public void run() {
		try {
			if (editor.noteName.endsWith(".enc")) {
				editor.saveNote();
			} else {
				File noteFile = new File(FolderFragment.folderPath, "/" + editor.noteName);
				BufferedOutputStream dataOut = new BufferedOutputStream(new FileOutputStream(noteFile), 8000);
				try {
					// Only the .png and .jpg extensions write image data; with any other extension
					// the file is created and closed empty.
					if (AppUtils.extractExtensions(editor.noteName).equals(".png"))
						editor.editBitmap.compress(Bitmap.CompressFormat.PNG, 100, dataOut);

					if (AppUtils.extractExtensions(editor.noteName).equals(".jpg"))
						editor.editBitmap.compress(Bitmap.CompressFormat.JPEG, 100, dataOut);

					dataOut.flush();
				} finally {
					dataOut.close();
				}
			}

			//Set background
			editor.backgroundBitmap = Bitmap.createBitmap(editor.editBitmap);
			editor.progressDialog.dismiss();

		} catch (Exception e) {
			final Activity activity = editor.getActivity();
			activity.runOnUiThread(() -> AppUtils.showWarningToast(activity, activity, activity.getString(R.string.no_data)));
		}
		//Send message to handler, so its UI can be updated
		editor.saveHandler.sendMessage(editor.saveHandler.obtainMessage(1));
	}
}
