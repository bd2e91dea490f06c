// Stand-in for Google Play services' ConnectionResult: the outcome of connecting an API client.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public class ConnectionResult {
	final int errorCode;
	final PendingIntent resolution;

	public ConnectionResult(int errorCode, PendingIntent resolution) {
		this.errorCode = errorCode;
		this.resolution = resolution;
	}

	/** Whether the user can be asked to fix the failure. */
	public boolean hasResolution() {
		return resolution != null;
	}

	/** Whether the client connected. */
	public boolean isSuccess() {
		return errorCode == 0;
	}

	public int getErrorCode() {
		return errorCode;
	}

	/** Starts the activity that fixes the failure; its result comes back under requestCode. */
	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		if (hasResolution())
			activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
	}

	@Override
	public String toString() {
		return "ConnectionResult{errorCode=" + errorCode + ", resolution=" + resolution + "}";
	}
}
