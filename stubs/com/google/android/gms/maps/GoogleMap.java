// Stand-in for Google Play services' GoogleMap: keeps type, camera and traffic state; snapshots are plain tiles.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;

public final class GoogleMap {
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;
	public static final int MAP_TYPE_TERRAIN = 3;
	public static final int MAP_TYPE_HYBRID = 4;

	private final MapFragment fragment;
	private final UiSettings uiSettings = new UiSettings();
	private int mapType = MAP_TYPE_NORMAL;
	private CameraPosition cameraPosition;
	private boolean trafficEnabled;
	// Two display switches the map screen turns on; the plain tile draws neither.
	private boolean myLocationEnabled;
	private boolean buildingsEnabled;

	GoogleMap(MapFragment fragment) {
		this.fragment = fragment;
	}

	/** One colour per map type, so the tile shows which type is chosen. */
	int tileColor() {
		switch (mapType) {
		case MAP_TYPE_NORMAL:
			return 0xFFE8E0C8;
		case MAP_TYPE_SATELLITE:
			return 0xFF2E4A2E;
		case MAP_TYPE_TERRAIN:
			return 0xFFA8B878;
		case MAP_TYPE_HYBRID:
			return 0xFF3A4A5A;
		default:
			return 0xFFCCCCCC;
		}
	}

	public void setMapType(int mapType) {
		this.mapType = mapType;
		View tile = fragment.getView();
		if (tile != null)
			tile.setBackgroundColor(tileColor());
	}

	/**
	 * Only stored; Play services throws a SecurityException here when location permission is
	 * missing.
	 */
	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setBuildingsEnabled(boolean enabled) {
		buildingsEnabled = enabled;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void moveCamera(CameraUpdate update) {
		cameraPosition = update.position;
	}

	/** Turns the traffic layer on or off. */
	public void setTrafficEnabled(boolean enabled) {
		trafficEnabled = enabled;
	}

	/** Hands the callback a bitmap of the map view's size, filled with the tile colour. */
	public void snapshot(SnapshotReadyCallback callback) {
		View tile = fragment.getView();
		int width = tile == null ? 0 : tile.getWidth();
		int height = tile == null ? 0 : tile.getHeight();
		Bitmap snapshot = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
		snapshot.eraseColor(tileColor());
		callback.onSnapshotReady(snapshot);
	}

	public interface SnapshotReadyCallback {
		void onSnapshotReady(Bitmap snapshot);
	}
}
