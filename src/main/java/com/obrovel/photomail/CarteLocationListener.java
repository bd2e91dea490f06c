/*
 * Keeps the CarteView it was built for and a timestamp that starts at zero.
 */
package com.obrovel.photomail;

	class CarteLocationListener implements com.google.android.gms.location.LocationListener {
	    final CarteView view;
	    private long timestamp;

	    CarteLocationListener(CarteView view) {
            this.view = view;
            timestamp = 0;
        }
	}
