// Stand-in for Google Play services' GooglePlayServicesClient: its two listener interfaces.
package com.google.android.gms.common;

import android.os.Bundle;

/**
 * Declares no client methods, unlike the real interface.
 */
public interface GooglePlayServicesClient {
	interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		/** Called when the connection is lost. */
		void onDisconnected();
	}

	interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}
}
