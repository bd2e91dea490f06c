package com.obrovel.photomail;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

class BitmapReadyListener implements
		com.google.android.gms.maps.GoogleMap.SnapshotReadyCallback {

	final CarteView carteView ;
	
	BitmapReadyListener(CarteView carteView) {
		this.carteView = carteView;
	}

	@Override
	public void onSnapshotReady(Bitmap bmp) {

		// The spinner is shown before ImageSaveTask starts on the given bitmap. The handler is
		// assigned before the worker starts, since the worker messages it when done.
		try {
			carteView.progressDialog = new ProgressDialog(carteView);

			carteView.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			carteView.progressDialog.setMessage(carteView.getString(R.string.loading)
					+ " ...");

			carteView.progressDialog.show();

			carteView.handler = new BitmapCallback(this);

			carteView.worker = new ImageSaveTask(this, bmp);
			
			carteView.worker.start();
			
		} catch (Exception e) {
			AppUtils.showWarningToast(carteView, carteView, carteView.getString(R.string.no_data));
		}
	}
}
