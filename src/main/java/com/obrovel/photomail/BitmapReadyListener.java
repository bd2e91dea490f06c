package com.obrovel.photomail;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

class BitmapReadyListener implements
		com.google.android.gms.maps.g {

	final CarteView carteView ;
	
	BitmapReadyListener(CarteView carteView) {
		this.carteView = carteView;
	}

	@Override
	public void a(Bitmap bmp) {

		// The spinner is shown before BitmapWorker starts on the given bitmap. bitmapCallback is
		// only assigned after the worker has been started.
		try {
			carteView.progressDialog = new ProgressDialog(carteView);

			carteView.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			carteView.progressDialog.setMessage(carteView.getString(R.string.loading)
					+ " ...");

			carteView.progressDialog.show();

			carteView.bitmapWorker = new BitmapWorker(this, bmp);
			
			carteView.bitmapWorker.start();
			
			carteView.bitmapCallback = new BitmapCallback(this);
			
		} catch (Exception e) {
			
		}
	}
}
