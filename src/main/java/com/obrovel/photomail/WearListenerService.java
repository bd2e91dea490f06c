package com.obrovel.photomail;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.data.FreezableUtils;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.concurrent.TimeUnit;

public class WearListenerService extends WearableListenerService {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Every start command launches a WearServiceTask before the default handling runs.
		new WearServiceTask(this).execute(null, null);
		return super.onStartCommand(intent, flags, startId);
	}

	private GoogleApiClient apiClient;

	/**
	 * blockingConnect can block for up to 30 seconds, so this must not run on the main thread.
	 * One client serves the service's life; a later call only connects it again if needed.
	 */
	final synchronized void connectApiClient() {
		if (apiClient == null)
			apiClient = new GoogleApiClient.Builder(this)
					.addApi(Wearable.API)
					.build();
		ConnectionResult connectionResult =
				apiClient.blockingConnect(30, TimeUnit.SECONDS);
		if (!connectionResult.isSuccess()) {
			return;
		}
	}

	@Override
	public void onDataChanged(DataEventBuffer dataEvents) {
		// Events may come before, or without, a start command; this runs off the main thread.
		connectApiClient();

		// Frozen copies stay usable after the event buffer is released.
		for (DataEvent dataEvent :
				FreezableUtils.freezeIterable(dataEvents)) {
			Uri uri = dataEvent.getDataItem().getUri();
			// The host of a data item URI is the sending node's id. The full URI string is echoed
			// back as the payload.
			String nodeId = uri.getHost();
			byte[] rawData = uri.toString()
					.getBytes();

			Wearable.MessageApi.sendMessage(apiClient, nodeId, "/data-item-received", rawData);
		}

	}

	@Override
	public void onDestroy() {
		if (apiClient != null)
			apiClient.disconnect();
		super.onDestroy();
	}

	@Override
	public void onPeerConnected(Node peer) {
		super.onPeerConnected(peer);
	}

	@Override
	public void onPeerDisconnected(Node peer) {
		super.onPeerDisconnected(peer);
	}

	@Override
	public void onMessageReceived(MessageEvent message) {
		// The payload bytes are decoded with the platform default charset.
		if (message.getPath().equals("/start-activity")) {
			String noteText = new String(message.getData());
AppUtils.appendNote("", noteText, this);

		}
	}

}
