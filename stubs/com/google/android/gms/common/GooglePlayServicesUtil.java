// Stand-in for Google Play services' GooglePlayServicesUtil: the stand-ins are always there.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {
	private GooglePlayServicesUtil() {
	}

	/** The availability code; 0 means the services can be used. */
	public static int a(Context context) {
		return 0;
	}
}
