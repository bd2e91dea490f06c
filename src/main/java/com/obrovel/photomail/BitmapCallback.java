/*
 * Dismisses the progress dialog on the listener's carteView when a message with what 1 arrives.
 * Other codes, or a null dialog, do nothing.
 */
package com.obrovel.photomail;

import android.os.Handler;
import android.os.Message;

/**
 * Receives ImageSaveTask's message 1 once the map picture is written and dismisses the save
 * progress dialog on the handler's thread.
 */
class BitmapCallback extends Handler {
	final BitmapReadyListener listener;

	BitmapCallback(BitmapReadyListener listener) {
		this.listener = listener;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		try {
			// Dismissing a dialog whose window has already gone throws IllegalArgumentException,
			// and that is ignored here.
			if (message.what == 1 && listener.carteView.progressDialog != null) listener.carteView.progressDialog.dismiss();
		} catch (IllegalArgumentException e) {
			//Ignore
		}
	}
}
