// Stand-in for Google Play services' map UI settings: keeps the one switch the map screen sets.
package com.google.android.gms.maps;

public final class UiSettings {
	private boolean enabled;

	UiSettings() {
	}

	public void a(boolean enabled) {
		this.enabled = enabled;
	}
}
