// Stand-in for Google Play services' connection result under its short name a, as handed to failure listeners.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public class a extends ConnectionResult {
	public a(int errorCode, PendingIntent resolution) {
		super(errorCode, resolution);
	}

	public int c() {
		return errorCode;
	}

	/** Starts the activity that fixes the failure; its result comes back under requestCode. */
	public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		if (a())
			activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
	}

	@Override
	public String toString() {
		return "ConnectionResult{errorCode=" + errorCode + ", resolution=" + resolution + "}";
	}
}
