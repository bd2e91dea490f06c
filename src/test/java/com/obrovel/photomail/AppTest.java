/*
 * Shared base for the Robolectric tests. resetApp runs before every test and rewrites static
 * fields of AppSettings and other classes. Static state outlives each test's activity, so without
 * the reset one test's changes would leak into the next. startApp and idle drive the main looper
 * so posted work is done before assertions. fragment looks a fragment up by tag, with its type
 * inferred from the caller.
 */
package com.obrovel.photomail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/**
 * Base of the app's tests: each test gets a fresh external storage folder, so the process-wide
 * settings are set back to their first-run values before it, and starts the app as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected File root;

	@Before
	public void resetApp() {
		root = new File(Environment.getExternalStorageDirectory(), "com.obrovel.photomail");
		AppSettings.rootDirPath = root.getPath();
		AppSettings.rootDir = root;
		AppSettings.calendarDir = new File(root, "calendar");
		AppSettings.dbCreated = false;
		AppSettings.textColor = 0xFFFFFFFF;
		AppSettings.backgroundColor = 0xFF000000;
		AppSettings.textSize = 18;
		AppSettings.canvasColor = 0xFFFFFFFF;
		AppSettings.brushColor = 0xFF0000FF;
		AppSettings.paintStroke = 3;
		BrushDialog.defaultColor = 0xFFFF0000;
		AppSettings.checkItemPos = "bottom";
		AppSettings.webItemPos = "bottom";
		AppSettings.dateFormat = "MM/dd/yyyy";
		AppSettings.fontFile = "Roboto-Regular.ttf";
		AppSettings.sortPref = "casesort";
		FolderFragment.rootPath = root.getPath();
		// A player left by an earlier test would otherwise be visible to the next, breaking checks
		// such as assertNull(AudioPlayFragment.player).
		AudioPlayFragment.player = null;
	}

	/** Starts MainActivity as the launcher does and lets its fragments settle. */
	protected MainActivity startApp() {
		// setup takes the activity through create, start and resume, as a launch from the home
		// screen would.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return controller.get();
	}

	protected static void idle() {
		// Runs every task on the main looper that is due now; delayed tasks still wait until the
		// clock is advanced.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Fragment> T fragment(MainActivity activity, String tag) {
		// The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
		// assignment; an absent tag gives null.
		return (T) activity.getFragmentManager().findFragmentByTag(tag);
	}
}
