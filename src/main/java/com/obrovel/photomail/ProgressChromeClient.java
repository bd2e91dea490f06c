/*
 * Mirrors WebView loading progress in the HelpDialog's progress dialog as a percentage, closing it
 * when loading reaches 100.
 */
package com.obrovel.photomail;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
	final HelpDialog dialog;
	
	ProgressChromeClient(HelpDialog helpDialog) {
		dialog = helpDialog;
	}

	public void onProgressChanged(WebView view, int newProgress) {
		try {
			// Shown again on every update; errors from any of these calls are ignored.
			dialog.progressDialog.show();
			dialog.progressDialog.setMessage(Integer.toString(newProgress) + " % ");
			if (newProgress == 100) {
				dialog.progressDialog.dismiss();
			}
		} catch (Exception e) { }
	}
}
