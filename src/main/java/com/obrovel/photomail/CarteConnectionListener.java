/*
 * Implements the Google API client's connection-failure callback on behalf of a CarteView, which
 * it keeps in a final field.
 */
package com.obrovel.photomail;

class CarteConnectionListener implements com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {
	final CarteView carteView;
	
	CarteConnectionListener(CarteView carteView){
		 this.carteView = carteView;
	}
	
	// connection failures are ignored
	public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {
	}
}
