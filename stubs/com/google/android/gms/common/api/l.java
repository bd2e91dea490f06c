// Stand-in for Google Play services' API client builder under its short name l.
package com.google.android.gms.common.api;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

public class l {
	private final Context context;
	private final List<m> connectionCallbacks = new ArrayList<m>();

	public l(Context context) {
		this.context = context;
	}

	/** Adds a service; the stand-ins need no setup per service. */
	public l a(Api api) {
		return this;
	}

	/** Adds an access scope; nothing local is guarded by scopes. */
	public l a(Scope scope) {
		return this;
	}

	public l a(m callbacks) {
		connectionCallbacks.add(callbacks);
		return this;
	}

	/** Failure listeners are kept by no one: connecting never fails here. */
	public l a(n listener) {
		return this;
	}

	public k b() {
		return new k(context, connectionCallbacks);
	}
}
