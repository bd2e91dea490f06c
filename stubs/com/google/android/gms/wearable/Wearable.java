// Stand-in for Google Play services' Wearable: the wearable API and its node and message services.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;

public final class Wearable {
	public static final Api API = new Api("Wearable.API");
	public static final NodeApi NodeApi = new NodeApi();
	public static final MessageApi MessageApi = new MessageApi();

	private Wearable() {
	}
}
