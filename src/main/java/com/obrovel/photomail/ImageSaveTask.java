package com.obrovel.photomail;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the bitmap as a quality-50 JPEG into FolderFragment.folderPath, named from the name
 * field, on its own thread.
 */
class ImageSaveTask extends Thread {
    final BitmapReadyListener fragment;
    final Bitmap bitmap;

    ImageSaveTask(BitmapReadyListener fragmentx, Bitmap bmp) {
        fragment = fragmentx;
        bitmap = bmp;
    }

    @Override
    public void run() {
        try (FileOutputStream filePath = new
                    FileOutputStream(FolderFragment.folderPath + "/"
                    + fragment.carteView.fileNameEdit.getText() + ".jpg")) {
            // compress reports a failed write, such as a full storage, by returning false.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 50,
                filePath)) throw new IOException();
        } catch (Exception ex) {
            fragment.carteView.runOnUiThread(() -> AppUtils.showWarningToast(
                    fragment.carteView, fragment.carteView,
                    fragment.carteView.getString(R.string.no_data)));
        }
        // Message 1 is sent whether or not the write succeeded.
        fragment.carteView.handler.sendMessage(
                fragment.carteView.handler.obtainMessage(1));
    }
}
