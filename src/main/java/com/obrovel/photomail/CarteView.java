/*
 * Shows a map screen. On create it builds a save-as dialog. When the network and Google Play
 * services are available, it sets up a satellite map centred on the last known location and writes
 * altitude, latitude and longitude into the info text. A banner ad is added when the
 * banner_carteview resource is non-zero. The options menu switches the map type, turns on traffic,
 * takes a snapshot, opens a help page or closes the screen. The map and saveDialog are
 * package-visible so listener classes can reach them; CarteCancelListener dismisses saveDialog.
 */
package com.obrovel.photomail;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class CarteView extends Activity implements GooglePlayServicesClient.ConnectionCallbacks,
GooglePlayServicesClient.OnConnectionFailedListener {
	Thread worker;
	ProgressDialog progressDialog;
	private Bundle extras;
	public TextView infoText;
	private LocationManager locationManager;
	/**
	 * Null when there is no network, Play services are unavailable, or setup throws before the
	 * assignment. The menu handlers check for this.
	 */
	GoogleMap map;
	com.google.android.gms.location.LocationListener locationListener;
	Dialog saveDialog;
	EditText fileNameEdit;
	Handler handler;
	private AdView adView;

	@Override
	public void onConnected(Bundle connectionHint) {
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		if (connectionResult.hasResolution()) {
		}
	}

	@Override
	public void onDisconnected() {
	}

	/**
	 * Back closes the screen at once, with no save prompt.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		extras = getIntent().getExtras();
		// The up arrow arrives as android.R.id.home in onOptionsItemSelected, which finishes the
		// activity.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.carte_view);
		infoText = (TextView) findViewById(R.id.info);


		// Built once here and shown later. Cancel dismisses it through CarteCancelListener, and
		// Save goes to CarteSaveListener.
		saveDialog = new Dialog(this);
		saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		saveDialog.setContentView(R.layout.diag_entertxt2);
		TextView title = (TextView) saveDialog.findViewById(R.id.title);
		title.setText(getString(R.string.save_as));

		fileNameEdit = (EditText) saveDialog.findViewById(R.id.txt);
		Button cancel = (Button) saveDialog.findViewById(R.id.btn1);
		cancel.setText(getString(R.string.cancel));
		cancel.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.cancel, 0, 0);
		cancel.setOnClickListener(new CarteCancelListener(this));

		Button saveChanges = (Button) saveDialog.findViewById(R.id.btn2);
		saveChanges.setText(getString(R.string.save));
		saveChanges.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save,
				0, 0);
		saveChanges.setOnClickListener(new CarteSaveListener(this));

		try {
			// Without a network only a warning toast appears, and map stays null.
			if (AppUtils.isNetworkAvailable(this)) {
				locationManager = (LocationManager) this
						.getSystemService(Context.LOCATION_SERVICE);

				int result = GooglePlayServicesUtil
						.isGooglePlayServicesAvailable(this);

				// 0 is ConnectionResult.SUCCESS. Any other status skips map setup without a
				// message and leaves map null.
				if (result == 0) {

					map =((MapFragment) getFragmentManager()
							.findFragmentById(R.id.map)).getMap();
							map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
							map.setMyLocationEnabled(true);
							map.setBuildingsEnabled(true);
							map.getUiSettings().setZoomControlsEnabled(true);


							// Takes the best enabled provider (true means enabled only) for an
							// empty Criteria, then reads its cached last fix. No fresh location is
							// requested here.
							LocationManager service = (LocationManager) CarteView.this.getSystemService(Context.LOCATION_SERVICE);
							final Criteria criteria = new Criteria();
							final Location loc = service.getLastKnownLocation(service.getBestProvider(criteria, true));

							// Any exception from here on reaches the catch below and shows the
							// no_carte warning, even though map is already assigned by then. This
							// includes the exception from a missing last fix.
							infoText.setText("Altitude "
									+ Double.toString(loc.getAltitude())
									+ " Lat "
									+ Double.toString(loc.getLatitude())
									+ " Long "
									+ Double.toString(loc.getLongitude()));

							// Zoom 14 with a 45-degree tilt and bearing 0 (north up). moveCamera
							// jumps to the position without animation.
							CameraPosition cameraPosition = new CameraPosition.Builder()
							.target(new LatLng(loc.getLatitude(), loc.getLongitude())) // Center Set
							.zoom(14.0f) // Zoom
							.bearing(0)
							.tilt(45) // Tilt of the camera to 45 degrees
							.build();

							map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
				}
			} else {
				AppUtils.showWarningToast(CarteView.this, this,
						getString(R.string.no_internet));
			}
		} catch (Exception ex) {
			AppUtils.showWarningToast(CarteView.this, this,
					getString(R.string.no_carte));
		}

		final RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.adlayout);

		new CarteConnectionListener(this);


		locationListener =  new CarteLocationListener(this);



		// Any failure while adding the ad is swallowed, so the map screen still works.
		try {
			int myBanner = getResources().getInteger(
					R.integer.banner_carteview);
			String adId = "ca-app-pub-0000000000000000/0000000000";
			if (!adId.equals("none")) {
				// banner_carteview picks the ad: 0 adds none, 1 is BANNER, 2 SMART_BANNER, 3
				// LEADERBOARD and 4 FULL_BANNER.
				if (myBanner != 0) {
					adView = new AdView(this);
					if (myBanner == 1)
						adView.setAdSize(AdSize.BANNER);
					if (myBanner == 2)
						adView.setAdSize(AdSize.SMART_BANNER);
					if (myBanner == 3)
						adView.setAdSize(AdSize.LEADERBOARD);
					if (myBanner == 4)
						adView.setAdSize(AdSize.FULL_BANNER);

					// The size and unit id have to be set before loadAd.
					adView.setAdUnitId(adId);
					AdRequest adRequest = new AdRequest.Builder().build();
					adLayout.addView(adView);
					adView.loadAd(adRequest);
				}
			}
		} catch (Exception ex) {

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Clearing first stops repeated calls from adding the same items twice.
		menu.clear();
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.carte_view, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handled items return true. Unknown ids are left to the superclass. Without a map (no
		// network, services or setup) the map items do nothing.
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.normal:
			if (map != null) map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			break;
		case R.id.satellite:
			if (map != null) map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
			break;
		case R.id.terrain:
			if (map != null) map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
			break;
		case R.id.hybrid:
			if (map != null) map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
			break;
		case R.id.save:
			// The snapshot is delivered to CarteMapReadyListener's callback.
			if (map != null) map.snapshot(new CarteMapReadyListener(CarteView.this));
			break;
		case R.id.traffic:
			// This item only turns traffic on; nothing here turns it off.
			if (map != null) map.setTrafficEnabled(true);
			break;
		case R.id.help:
			try
			{
				Bundle arguments = new Bundle();
				// The page address is joined from the help_url and hlp_carteview string resources.
				// Errors while showing the dialog are ignored.
				arguments.putString("pageUrl", "http://help.example/PhotoMail/mobile/" + getString(R.string.help_url) + getString(R.string.hlp_carteview));
				HelpDialog helpDialog=new HelpDialog();
				helpDialog.setArguments(arguments);
				helpDialog.show(getFragmentManager(), "diagFragInfo");
			}
			catch (Exception ex)
			{
			}
			break;
		case android.R.id.home:
			finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Unlike the menu handlers, this assumes map is non-null. The snapshot bitmap goes to
	 * BitmapReadyListener's callback.
	 */
	final void saveMapSnapshot() {
		map.snapshot(new BitmapReadyListener(this));
	}

}
