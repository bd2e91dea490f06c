// Stand-in for Google Play services' map UI settings: keeps the one switch the map screen sets.
package com.google.android.gms.maps;

public final class UiSettings {
	private boolean zoomControlsEnabled;

	UiSettings() {
	}

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
	}
}
