// Stand-in for Google Play services' GoogleApiClient: there is no server to reach, so it connects at once and tells its callbacks.
package com.google.android.gms.common.api;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
	private final Context context;
	private final List<ConnectionCallbacks> connectionCallbacks;
	private boolean connected;

	GoogleApiClient(Context context, List<ConnectionCallbacks> connectionCallbacks) {
		this.context = context;
		this.connectionCallbacks = new ArrayList<ConnectionCallbacks>(connectionCallbacks);
	}

	public Context getContext() {
		return context;
	}

	/** Connects; the registered callbacks hear of it once, later on the main thread, as from Play services. */
	public void connect() {
		if (connected)
			return;
		connected = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (ConnectionCallbacks callback : connectionCallbacks)
					if (connected)
						callback.onConnected(null);
			}
		});
	}

	public void disconnect() {
		connected = false;
	}

	/**
	 * Returns success at once and ignores the timeout; the real call blocks until connected and
	 * throws on the main thread. Here onConnected still comes later.
	 */
	public ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
		connect();
		return new ConnectionResult(0, null);
	}

	public interface ConnectionCallbacks {
		/** The client connected. */
		void onConnected(Bundle connectionHint);

		/** The connection was suspended for the given cause. */
		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private final Context context;
		private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<ConnectionCallbacks>();

		public Builder(Context context) {
			this.context = context;
		}

		/** Adds a service; the stand-ins need no setup per service. */
		public Builder addApi(Api api) {
			return this;
		}

		/** Adds an access scope; nothing local is guarded by scopes. */
		public Builder addScope(Scope scope) {
			return this;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			connectionCallbacks.add(callbacks);
			return this;
		}

		/** Failure listeners are kept by no one: connecting never fails here. */
		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			return this;
		}

		/**
		 * Builds even with no API added; the real builder throws unless addApi was called.
		 */
		public GoogleApiClient build() {
			return new GoogleApiClient(context, connectionCallbacks);
		}
	}
}
