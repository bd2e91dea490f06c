// Stand-in for Google Play services' API client under its short name k (see GoogleApiClient).
package com.google.android.gms.common.api;

import java.util.List;

import android.content.Context;

public class k extends GoogleApiClient {
	k(Context context, List<m> connectionCallbacks) {
		super(context, connectionCallbacks);
	}
}
