// Stand-in for Google Play services' MessageApi: no watch is connected, so messages go nowhere.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;

public final class MessageApi {
	MessageApi() {
	}

	public void sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
	}
}
