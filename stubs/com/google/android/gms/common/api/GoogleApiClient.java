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
	private final List<m> connectionCallbacks;
	private boolean connected;

	GoogleApiClient(Context context, List<m> connectionCallbacks) {
		this.context = context;
		this.connectionCallbacks = new ArrayList<m>(connectionCallbacks);
	}

	public Context getContext() {
		return context;
	}

	/** Connects; the registered callbacks hear of it once, later on the main thread, as from Play services. */
	public void a() {
		if (connected)
			return;
		connected = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (m callback : connectionCallbacks)
					if (connected)
						callback.a((Bundle) null);
			}
		});
	}

	/** Disconnects. */
	public void b() {
		connected = false;
	}

	public ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
		a();
		return new ConnectionResult(0, null);
	}

	public static class Builder extends l {
		public Builder(Context context) {
			super(context);
		}

		public Builder addApi(Api api) {
			a(api);
			return this;
		}

		public GoogleApiClient build() {
			return b();
		}
	}
}
