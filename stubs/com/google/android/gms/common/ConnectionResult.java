// Stand-in for Google Play services' ConnectionResult: the outcome of connecting an API client.
package com.google.android.gms.common;

import android.app.PendingIntent;

public class ConnectionResult {
	final int errorCode;
	final PendingIntent resolution;

	public ConnectionResult(int errorCode, PendingIntent resolution) {
		this.errorCode = errorCode;
		this.resolution = resolution;
	}

	/** Whether the user can be asked to fix the failure. */
	public boolean a() {
		return resolution != null;
	}

	/** Whether the client connected. */
	public boolean b() {
		return errorCode == 0;
	}
}
