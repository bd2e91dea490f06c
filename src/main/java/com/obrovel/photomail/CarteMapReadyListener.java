/*
 * Implements the map snapshot callback for a CarteView. The delivered bitmap is dropped, and the
 * only effect is showing the view's saveDialog, so the picture saved later comes from a fresh
 * snapshot.
 */
package com.obrovel.photomail;

import android.graphics.Bitmap;

/**
 * Map callback behind the save menu item: once the map gives its picture, the save dialog asks
 * for the file name. Its Save button takes the picture again through BitmapReadyListener.
 */
class CarteMapReadyListener implements com.google.android.gms.maps.GoogleMap.SnapshotReadyCallback {

	final CarteView carteView;

	CarteMapReadyListener(CarteView carteView) {
		this.carteView = carteView;
	}

	@Override
	public void onSnapshotReady(Bitmap bmp) {
		carteView.saveDialog.show();
	}
}
