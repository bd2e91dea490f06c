package com.obrovel.photomail;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

/**
 * Passes itself as both connection callbacks and failure listener to the builder in onCreate and
 * onResume. onConnectionSuspended, onConnected and onConnectionFailed below belong to those
 * interfaces.
 */
public class DriveSaveFragment extends DialogFragment implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks,
		com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {
	com.google.android.gms.common.api.GoogleApiClient googleApiClient;
	private Bitmap pendingBitmap;

	private void saveToDrive() {
		Log.i("android-drive-quickstart", "Creating new contents.");
		// The local copy means the callback keeps this bitmap even if pendingBitmap is cleared
		// later.
		final Bitmap pendingBitmap2 = pendingBitmap;
		com.google.android.gms.drive.Drive.DriveApi.newDriveContents(googleApiClient).setResultCallback(new DriveContentsCallback(this, pendingBitmap2));
	}

	@Override
	public void onConnectionSuspended(int cause) {
		Log.i("android-drive-quickstart", "GoogleApiClient connection suspended");
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		Log.i("android-drive-quickstart", "API client connected.");
		// With no pending bitmap, starts a camera capture under request code 1. Otherwise the
		// captured bitmap is saved.
		if (pendingBitmap == null)
			startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 1);
		else
			saveToDrive();
	}

	@Override
	public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {
		Log.i("android-drive-quickstart", "GoogleApiClient connection failed: " + connectionResult.toString());
		if (!connectionResult.hasResolution()) {
			com.google.android.gms.common.GooglePlayServicesUtil.getErrorDialog(connectionResult.getErrorCode(), getActivity(), 0).show();
		} else {
			// Request code 3 is not handled in onActivityResult. A failure to start is only
			// logged.
			try {
				connectionResult.startResolutionForResult(getActivity(), 3);
			} catch (IntentSender.SendIntentException e) {
				Log.e("android-drive-quickstart", "Exception while starting resolution activity", e);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// The "data" extra holds the captured bitmap. A cancelled capture closes this screen,
			// so the reconnect on resume opens no camera.
			if (resultCode == Activity.RESULT_OK)
				pendingBitmap = (Bitmap) data.getExtras().get("data");
			else {
				googleApiClient.disconnect();
				dismiss();
			}
			break;
		// Code 2 ends one cycle: the bitmap is cleared and the camera opens again, so capture and
		// save repeat. A cancelled save closes this screen as a cancelled capture does.
		case 2:
			if (resultCode != Activity.RESULT_OK) {
				googleApiClient.disconnect();
				dismiss();
				break;
			}
			Log.i("android-drive-quickstart", "Image successfully saved.");
			pendingBitmap = null;
			final Intent openCameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
			startActivityForResult(openCameraIntent, 1);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
		googleApiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(getActivity()).addApi(com.google.android.gms.drive.Drive.API).addScope(com.google.android.gms.drive.Drive.SCOPE_FILE).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
	}

	@Override
	public void onPause() {
		if (googleApiClient != null)
			googleApiClient.disconnect();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (googleApiClient == null)
			googleApiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(getActivity()).addApi(com.google.android.gms.drive.Drive.API).addScope(com.google.android.gms.drive.Drive.SCOPE_FILE).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
		googleApiClient.connect();
	}

	@Override
	public void onStart() {
		super.onStart();
		// onResume runs after this and calls connect() again on the same client.
		googleApiClient.connect();
	}
}
