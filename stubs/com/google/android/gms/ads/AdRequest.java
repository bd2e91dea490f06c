// Stand-in for Google Play services' AdRequest: an empty request for an ad that never loads.
package com.google.android.gms.ads;

public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			// The request holds no settings, unlike the real one.
			return new AdRequest();
		}
	}
}
