// Stand-in for Google Play services' MessageApi: no watch is connected, so messages are only logged.
package com.google.android.gms.wearable;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class MessageApi {
	MessageApi() {
	}

	/** Only logged: there is no watch to carry it to. */
	public void sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
		Log.i("MessageApi", "not sent, no watch: " + nodeId + " " + path + " " + new String(data));
	}
}
