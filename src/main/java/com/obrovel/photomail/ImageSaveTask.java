/*
 * Writes a bitmap as a JPEG at quality 50 on a background thread, to FolderFragment.folderPath
 * plus "/", the text of listener.carteView.fileNameEdit and ".jpg". A failed open or write shows a
 * warning toast. In both cases message 1 then goes to carteView's handler.
 */
package com.obrovel.photomail;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

class ImageSaveTask extends Thread {
    final BitmapReadyListener listener;
    final Bitmap bitmap;

    ImageSaveTask(BitmapReadyListener listener, Bitmap bitmap) {
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try (FileOutputStream out = new
                    FileOutputStream(FolderFragment.folderPath + "/"
                    + listener.carteView.fileNameEdit.getText() + ".jpg")) {
            // compress reports a failed write, such as a full storage, by returning false.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 50,
                out)) throw new IOException();
        } catch (Exception ex) {
            // The toast is posted to the UI thread because run executes on this worker thread.
            listener.carteView.runOnUiThread(() -> AppUtils.showWarningToast(
                    listener.carteView, listener.carteView,
                    listener.carteView.getString(R.string.no_data)));
        }
        // Sent after both success and failure, so the receiver cannot tell from this message
        // whether the save worked.
        listener.carteView.handler.sendMessage(
                listener.carteView.handler.obtainMessage(1));
    }
}
