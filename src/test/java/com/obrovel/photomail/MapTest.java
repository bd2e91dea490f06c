/*
 * Runs the map screen as a user would: the main menu's carte button starts CarteView by intent,
 * and each test builds that activity from the intent Robolectric recorded. Location comes from the
 * last known location set on the LocationManager shadow, and network state from the
 * ConnectivityManager shadow. Map state is read by reflection from fields of carte.map
 * (cameraPosition, mapType, trafficEnabled). Saving runs on carte.worker, so the save tests join
 * that thread and then run the looper to apply the progress and toast updates it posts.
 */
package com.obrovel.photomail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.CameraPosition;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Main menu → carte, as a user runs it; the map and location are the stand-ins and Robolectric's. */
public class MapTest extends AppTest {
	/**
	 * The main activity, set by openMap or by a test that starts the app itself.
	 */
	private MainActivity app;

	/** Sets the last known location of the provider the map screen will pick. */
	private static void locate(double lat, double lon, double alt) {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location loc = new Location(lm.getBestProvider(new Criteria(), true));
		loc.setLatitude(lat);
		loc.setLongitude(lon);
		loc.setAltitude(alt);
		// The location's provider name is the key the shadow stores it under.
		shadowOf(lm).setLastKnownLocation(loc.getProvider(), loc);
	}

	/** Presses carte in the main menu and starts the activity the menu asks for. */
	private CarteView openMap() {
		app = startApp();
		MenuDialogFragment menu = fragment(app, "diagFragMenu");
		menu.getDialog().findViewById(R.id.carte).performClick();
		idle();
		Intent intent = shadowOf(app).getNextStartedActivity();
		// The menu must have started CarteView before the test builds it with setup, which carries
		// the activity through to visible.
		assertEquals(CarteView.class.getName(), intent.getComponent().getClassName());
		CarteView carte = Robolectric.buildActivity(CarteView.class, intent).setup().get();
		idle();
		return carte;
	}

	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString().trim();
	}

	private static int tile(CarteView carte) {
		// The background colour of the map fragment's view, used to compare map display states.
		return ((ColorDrawable) carte.getFragmentManager().findFragmentById(R.id.map).getView().getBackground()).getColor();
	}

	@Test
	public void openShowsTheMapAtTheLastLocation() {
		locate(-33.5, 151.25, 12.5);
		CarteView carte = openMap();
		assertTrue(carte.getFragmentManager().findFragmentById(R.id.map) instanceof MapFragment);
		// The info line shows altitude, latitude and longitude in that order, as the doubles
		// print.
		assertEquals("Altitude 12.5 Lat -33.5 Long 151.25", carte.infoText.getText().toString());
		CameraPosition camera = ReflectionHelpers.getField(carte.map, "cameraPosition");
		assertEquals(-33.5, camera.target.latitude, 0);
		assertEquals(151.25, camera.target.longitude, 0);
		// The camera opens on the location at zoom 14, tilted 45 degrees and facing north.
		assertEquals(14f, camera.zoom, 0);
		assertEquals(45f, camera.tilt, 0);
		assertEquals(0f, camera.bearing, 0);
	}

	@Test
	public void withoutLocationTheMapWarns() {
		CarteView carte = openMap();
		assertEquals(carte.getString(R.string.no_carte), toast());
		// With no last known location the screen toasts no_carte and leaves the info line empty.
		assertEquals("", carte.infoText.getText().toString());
	}

	@Test
	public void withoutNetworkTheMenuWarnsAndStaysOpen() {
		app = startApp();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		MenuDialogFragment menu = fragment(app, "diagFragMenu");
		menu.getDialog().findViewById(R.id.carte).performClick();
		idle();
		// With no active network nothing is started, no_internet is shown, and the menu dialog
		// stays open.
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(app.getString(R.string.no_internet), toast());
		assertTrue(menu.getDialog().isShowing());
	}

	@Test
	public void withoutNetworkAsTheMapOpensItsItemsDoNothing() {
		app = startApp();
		MenuDialogFragment menu = fragment(app, "diagFragMenu");
		menu.getDialog().findViewById(R.id.carte).performClick();
		idle();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The network is dropped after the menu has sent its intent but before CarteView is built.
		shadowOf(cm).setActiveNetworkInfo(null);
		CarteView carte = Robolectric.buildActivity(CarteView.class, shadowOf(app).getNextStartedActivity()).setup().get();
		assertEquals(carte.getString(R.string.no_internet), toast());
		for (int item : new int[] { R.id.normal, R.id.satellite, R.id.terrain, R.id.hybrid, R.id.save, R.id.traffic })
			assertTrue(shadowOf(carte).clickMenuItem(item));
		assertFalse(carte.saveDialog.isShowing());
	}

	@Test
	public void mapTypesAndTraffic() {
		locate(1, 2, 3);
		CarteView carte = openMap();
		int satellite = tile(carte);
		int[] items = { R.id.normal, R.id.terrain, R.id.hybrid, R.id.satellite };
		int[] types = { GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_TERRAIN, GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_SATELLITE };
		for (int i = 0; i < items.length; i++) {
			assertTrue(shadowOf(carte).clickMenuItem(items[i]));
			assertEquals(types[i], (int) ReflectionHelpers.getField(carte.map, "mapType"));
		}
		// The loop ends on satellite, and the background matches the one read when the map opened.
		assertEquals(satellite, tile(carte));
		assertFalse(ReflectionHelpers.<Boolean>getField(carte.map, "trafficEnabled"));
		shadowOf(carte).clickMenuItem(R.id.traffic);
		assertTrue(ReflectionHelpers.<Boolean>getField(carte.map, "trafficEnabled"));
	}

	@Test
	public void saveWritesTheMapAsNamedJpegAndCancelCloses() throws Exception {
		locate(1, 2, 3);
		CarteView carte = openMap();
		shadowOf(carte).clickMenuItem(R.id.save);
		assertTrue(carte.saveDialog.isShowing());
		// btn1 cancels and writes nothing, which is why only one jpg is counted at the end.
		carte.saveDialog.findViewById(R.id.btn1).performClick();
		assertFalse(carte.saveDialog.isShowing());

		shadowOf(carte).clickMenuItem(R.id.save);
		carte.fileNameEdit.setText("harbour");
		carte.saveDialog.findViewById(R.id.btn2).performClick();
		assertFalse(carte.saveDialog.isShowing());
		assertTrue(carte.progressDialog.isShowing());
		carte.worker.join(5000);
		idle();
		assertFalse(carte.progressDialog.isShowing());
		File saved = new File(FolderFragment.folderPath, "harbour.jpg");
		// The saved picture is as wide as the map view.
		assertEquals(carte.getFragmentManager().findFragmentById(R.id.map).getView().getWidth(), BitmapFactory.decodeFile(saved.getPath()).getWidth());
		assertEquals(1, new File(FolderFragment.folderPath).list((d, n) -> n.endsWith(".jpg")).length);
	}

	@Test
	public void aNameThatCannotBeWrittenWarnsAndClosesTheProgress() throws Exception {
		locate(1, 2, 3);
		CarteView carte = openMap();
		shadowOf(carte).clickMenuItem(R.id.save);
		carte.fileNameEdit.setText("no/such");
		carte.saveDialog.findViewById(R.id.btn2).performClick();
		// no/such names a subfolder that does not exist, so opening the file fails.
		carte.worker.join(5000);
		idle();
		assertFalse(carte.progressDialog.isShowing());
		assertEquals(carte.getString(R.string.no_data), toast());

		ShadowToast.reset(); // a full storage takes the open file but not the picture
		Files.createSymbolicLink(new File(FolderFragment.folderPath, "full.jpg").toPath(), Paths.get("/dev/full"));
		shadowOf(carte).clickMenuItem(R.id.save);
		carte.fileNameEdit.setText("full");
		carte.saveDialog.findViewById(R.id.btn2).performClick();
		carte.worker.join(5000);
		idle();
		assertEquals(carte.getString(R.string.no_data), toast());
	}

	@Test
	public void helpShowsTheMapHelpPage() {
		locate(1, 2, 3);
		CarteView carte = openMap();
		shadowOf(carte).clickMenuItem(R.id.help);
		idle();
		HelpDialog help = (HelpDialog) carte.getFragmentManager().findFragmentByTag("diagFragInfo");
		// The help dialog's web view loads the map screen's help page.
		assertEquals("http://help.example/PhotoMail/mobile/en/carteview.html", shadowOf(help.webView).getLastLoadedUrl());
	}
}
