// Stand-in for Google Play services' WearableListenerService: a service whose watch events never come, as no watch is connected.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {
	/** Nothing binds to it: there are no Play services to deliver events. */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onDataChanged(DataEventBuffer dataEvents) {
	}

	public void onMessageReceived(MessageEvent messageEvent) {
	}

	/** A watch connected. */
	public void onPeerConnected(Node peer) {
	}

	/** A watch disconnected. */
	public void onPeerDisconnected(Node peer) {
	}
}
