/*
 * Walks each settings dialog from the main menu as a user would, then checks both the static
 * AppSettings fields and row 1 of the settings table in settings.db. `settings()` either starts
 * the app, whose first run shows the main menu, or reopens the menu from the action bar, so one
 * test can open several dialogs in turn on the same activity. `press` clicks a button, idles, and
 * returns the dialog then found under the next tag, or null once it has closed. The colour tests
 * drive the picker wheel with synthetic touch events at fixed points.
 */
package com.obrovel.photomail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

/** Main menu → settings → each settings dialog, as a user runs them. */
public class SettingsTest extends AppTest {
	/**
	 * Null until the first `settings()` call; apps started later with `startApp()` are not stored
	 * here.
	 */
	private MainActivity app;

	/** Starts the app (its first run shows the main menu) or opens the menu from the action bar, then presses settings. */
	private DialogFragment settings() {
		if (app == null) {
			app = startApp();
		} else {
			shadowOf(app).clickMenuItem(R.id.menu);
			idle();
		}
		// Every path into a settings dialog goes through the main menu's settings button.
		return press(fragment(app, "diagFragMenu"), R.id.settings, "diagFragSettings");
	}

	private DialogFragment open(int button, String tag) {
		return press(settings(), button, tag);
	}

	/** Presses a button of a showing dialog and returns the dialog tagged next (null once closed). */
	private DialogFragment press(DialogFragment dialog, int button, String next) {
		// The button is looked up in the fragment's own view.
		return press(dialog, dialog.getView().findViewById(button), next);
	}

	private DialogFragment press(DialogFragment dialog, View button, String next) {
		// Asserting the dialog is showing keeps a click on an already closed dialog from passing
		// silently.
		assertTrue(dialog.getDialog().isShowing());
		button.performClick();
		idle();
		// Looked up after idle, so dismissals and newly shown dialogs are already committed.
		return fragment(app, next);
	}

	/** The colour picker's buttons: 0 cancel, 1 save. */
	private static View pickerButton(DialogFragment picker, int i) {
		// The picker's root view holds the wheel as child 0 and the button row as child 1.
		return ((ViewGroup) ((ViewGroup) picker.getView()).getChildAt(1)).getChildAt(i);
	}

	/** Taps the colour wheel at (x, y); the wheel is 300 px wide, its centre at (150, 150). */
	private static void tap(DialogFragment picker, float x, float y) {
		View wheel = ((ViewGroup) picker.getView()).getChildAt(0);
		// A down and an up at the same point select the colour under that point.
		wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Presses the wheel's centre, moves a little inside it and lifts there, which confirms the colour. */
	private static void confirm(DialogFragment picker) {
		View wheel = ((ViewGroup) picker.getView()).getChildAt(0);
		// (170, 150) is 20 px right of the centre, inside the centre area; the small move to (170,
		// 152) and the lift there confirm the colour.
		wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 170, 150, 0));
		wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 170, 152, 0));
		wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 170, 152, 0));
	}

	/**
	 * Opens the database read-only and reads one column of row _id 1; values come back as text, so
	 * numbers are compared as decimal strings.
	 */
	private static String stored(String column) {
		SQLiteDatabase sql = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
				.getDatabasePath("settings.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor row = sql.rawQuery("select " + column + " from settings where _id = 1", null);
		row.moveToFirst();
		String value = row.getString(0);
		row.close();
		sql.close();
		return value;
	}

	@Test
	public void fontButtonSetsTheFontOfTheFolderList() {
		DialogFragment font = press(open(R.id.textnote, "diagfragsettingstext"), R.id.textfont, "diagFragSettingsFont");
		// Opening the font dialog closes the text settings dialog.
		assertNull(fragment(app, "diagfragsettingstext"));
		// btn5 picks the font and closes the dialog.
		assertNull(press(font, R.id.btn5, "diagFragSettingsFont"));
		assertEquals("Roboto-Bold.ttf", AppSettings.fontFile);

		// A fresh start checks that the chosen font reaches the folder list's labels.
		FolderFragment list = fragment(startApp(), "fragFolder");
		TextView label = (TextView) list.getListAdapter().getView(0, null, list.getListView()).findViewById(R.id.label);
		ShadowLegacyTypeface face = Shadow.extract(label.getTypeface());
		assertEquals("Roboto-Bold.ttf", face.getFontDescription().getFamilyName());
	}

	@Test
	public void textSizeIsStoredFromTheSeekBar() {
		DialogFragment size = press(open(R.id.textnote, "diagfragsettingstext"), R.id.textsize, "diagFragDim");
		SeekBar bar = (SeekBar) size.getView().findViewById(R.id.seek);
		// The bar starts at 6, and progress 8 is stored as 20, so the size is the progress plus
		// 12.
		assertEquals(6, bar.getProgress());
		bar.setProgress(8);
		assertNull(press(size, R.id.save, "diagFragDim"));
		assertEquals(20, AppSettings.textSize);
		assertEquals("20", stored("txtsize"));
	}

	@Test
	public void checklistItemsGoFirst() {
		assertNull(press(open(R.id.checklist, "diagfragsettingschecklist"), R.id.add_item_first, "diagfragsettingschecklist"));
		assertEquals("top", AppSettings.checkItemPos);
		assertEquals("top", stored("checkitempos"));
	}

	@Test
	public void webSitesGoFirst() {
		assertNull(press(open(R.id.weblist, "diagfragsettingsweblist"), R.id.add_site_first, "diagfragsettingsweblist"));
		assertEquals("top", AppSettings.webItemPos);
		assertEquals("top", stored("webitempos"));
	}

	@Test
	public void paintStrokeIsStoredFromTheSeekBar() {
		DialogFragment paint = open(R.id.paint, "diagfragsettingspaint");
		DialogFragment stroke = press(paint, R.id.paint_stroke, "diagFragDim");
		((SeekBar) stroke.getView().findViewById(R.id.seek)).setProgress(9);
		assertNull(press(stroke, R.id.save, "diagFragDim"));
		// Progress 9 is stored as 10, an offset of 1.
		assertEquals(10, AppSettings.paintStroke);
		assertEquals("10", stored("paintstroke"));
		// Unlike the text dialog, the paint dialog stays open behind the stroke dialog.
		assertTrue(paint.getDialog().isShowing());
	}

	@Test
	public void folderSortIsStoredAndRootDirPromptOpensTheBrowser() {
		// Choosing reverse sort stores it and closes the dialog.
		assertNull(press(open(R.id.folders, "diagfragsortpref"), R.id.revsort, "diagfragsortpref"));
		assertEquals("revsort", AppSettings.sortPref);
		assertEquals("revsort", stored("sortpref"));

		FolderSettingsDialog folders = (FolderSettingsDialog) open(R.id.folders, "diagfragsortpref");
		press(folders, R.id.rootdir, "diagfragsortpref");
		// The root-folder button opens an inner dialog held in the fragment's rootDirDialog field.
		assertTrue(folders.rootDirDialog.isShowing());
		// btn2 confirms: both dialogs close and the note pane shows the folder browser.
		folders.rootDirDialog.findViewById(R.id.btn2).performClick();
		idle();
		assertFalse(folders.rootDirDialog.isShowing());
		assertNull(fragment(app, "diagfragsortpref"));
		assertTrue(app.getFragmentManager().findFragmentById(R.id.note) instanceof FolderViewFragment);
	}

	@Test
	public void storedSettingsAreReadBackAfterARestart() {
		press(open(R.id.checklist, "diagfragsettingschecklist"), R.id.add_item_first, "");
		press(open(R.id.weblist, "diagfragsettingsweblist"), R.id.add_site_first, "");
		press(open(R.id.folders, "diagfragsortpref"), R.id.folder_first, "");
		resetApp(); // a new process: the settings are back to their first values
		// The new start loads the stored values back into AppSettings.
		startApp();
		assertEquals("top", AppSettings.checkItemPos);
		assertEquals("top", AppSettings.webItemPos);
		assertEquals("folderfirst", AppSettings.sortPref);
	}

	@Test
	public void eachDateFormatLabelGivesItsPatternUsedForModified() {
		String[] labels = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.ladateformat);
		String[] patterns = { "MM/dd/yyyy hh:mm a", "dd/MM/yyyy hh:mm a", "dd/MM/yyyy kk:mm", "MM/dd/yyyy",
				"dd/MM/yyyy", "yyyy/MM/dd", "EE. MMM. dd yyyy hh:mm a", "EE. dd MMM. yyyy hh:mm a",
				"EE. dd MMM. yyyy kk:mm" };
		// The label array and the expected patterns must line up one to one.
		assertEquals(patterns.length, labels.length);
		for (int i = 0; i < labels.length; i++) {
			// Saving closes the dialog, so it is reopened for each label.
			DialogFragment date = open(R.id.dateformat, "diagfragdateformat");
			((Spinner) date.getView().findViewById(R.id.spinnerdate)).setSelection(i);
			assertNull(press(date, R.id.save, "diagfragdateformat"));
			// A failure names the label whose pattern was wrong.
			assertEquals(labels[i], patterns[i], AppSettings.dateFormat);
			assertEquals(patterns[i], stored("dateformat"));
		}
		// The last format saved is patterns[8], so the folder details use it.
		FolderFragment list = fragment(startApp(), "fragFolder");
		list.getListView().getOnItemLongClickListener().onItemLongClick(list.getListView(), null, 0, 0); // "Folder"
		String modified = new java.text.SimpleDateFormat(patterns[8]).format(new java.util.Date(new java.io.File(root, "Folder").lastModified()));
		// The long-press title ends with a newline and the folder's modified time in that format.
		assertTrue(list.titleText.getText().toString().endsWith("\n" + modified));
	}

	@Test
	public void eachColourParamStoresItsOwnField() {
		int[][] buttons = { { R.id.textnote, R.id.textcolor }, { R.id.textnote, R.id.textbackcolor },
				{ R.id.paint, R.id.canvas_color }, { R.id.paint, R.id.brush_color } };
		String[] tags = { "diagfragsettingstext", "diagfragsettingstext", "diagfragsettingspaint", "diagfragsettingspaint" };
		// Each tap is 134 px from the centre along one axis: right, bottom, left and top.
		float[][] taps = { { 284, 150 }, { 150, 284 }, { 16, 150 }, { 150, 16 } };
		for (int i = 0; i < 4; i++) {
			DialogFragment picker = press(open(buttons[i][0], tags[i]), buttons[i][1], "diagFragColor");
			tap(picker, taps[i][0], taps[i][1]);
			confirm(picker); // keeps the colour just picked
			// Button 1 saves and closes the picker.
			assertNull(press(picker, pickerButton(picker, 1), "diagFragColor"));
		}
		// red, blue, green, white
		assertEquals(0xFFFF0000, AppSettings.textColor);
		assertEquals(0xFF0000FF, AppSettings.backgroundColor);
		assertEquals(0xFF00FF00, AppSettings.canvasColor);
		assertEquals(0xFFFFFFFF, AppSettings.brushColor);
		// Colours are stored as signed decimal ints, so 0xFFFFFFFF is stored as "-1".
		assertEquals(Integer.toString(0xFFFFFFFF), stored("brushcolor"));
		// The background colour goes to the bcktext column.
		assertEquals(Integer.toString(0xFF0000FF), stored("bcktext"));
	}

	@Test
	public void eachCancelClosesItsDialogAndChangesNothing() {
		press(open(R.id.checklist, "diagfragsettingschecklist"), R.id.cancel, "");
		press(open(R.id.weblist, "diagfragsettingsweblist"), R.id.cancel, "");
		DialogFragment date = open(R.id.dateformat, "diagfragdateformat");
		((Spinner) date.getView().findViewById(R.id.spinnerdate)).setSelection(5);
		// Cancel discards the spinner choice.
		press(date, R.id.cancel, "");

		DialogFragment text = open(R.id.textnote, "diagfragsettingstext");
		DialogFragment size = press(text, R.id.textsize, "diagFragDim");
		((SeekBar) size.getView().findViewById(R.id.seek)).setProgress(30);
		// Cancel discards progress 30.
		press(size, R.id.cancel, "");
		text = open(R.id.textnote, "diagfragsettingstext");
		DialogFragment picker = press(text, R.id.textcolor, "diagFragColor");
		tap(picker, 284, 150);
		// Picker button 0 cancels the tapped colour.
		press(picker, pickerButton(picker, 0), "");
		text = open(R.id.textnote, "diagfragsettingstext");
		// The text dialog's settings button goes back to the settings dialog.
		assertNotNull(press(text, R.id.settings, "diagFragSettings")); // back to the settings

		FolderSettingsDialog folders = (FolderSettingsDialog) open(R.id.folders, "diagfragsortpref");
		press(folders, R.id.rootdir, "");
		// btn1 closes only the inner root-folder dialog; the folder dialog stays open.
		folders.rootDirDialog.findViewById(R.id.btn1).performClick();
		assertFalse(folders.rootDirDialog.isShowing());
		assertTrue(folders.getDialog().isShowing());
		press(folders, R.id.cancel, "");

		DialogFragment paint = open(R.id.paint, "diagfragsettingspaint");
		press(paint, R.id.cancel, "");
		// No settings dialog is left open.
		for (String tag : new String[] { "diagfragsettingschecklist", "diagfragsettingsweblist", "diagfragdateformat",
				"diagFragDim", "diagFragColor", "diagfragsettingstext", "diagfragsortpref", "diagfragsettingspaint" }) {
			assertNull(tag, fragment(app, tag));
		}
		// All values are still the ones the app starts with, both in memory and in the database.
		assertEquals("bottom", AppSettings.checkItemPos);
		assertEquals("bottom", AppSettings.webItemPos);
		assertEquals("MM/dd/yyyy", AppSettings.dateFormat);
		assertEquals(18, AppSettings.textSize);
		assertEquals(0xFFFFFFFF, AppSettings.textColor);
		assertEquals("casesort", AppSettings.sortPref);
		assertEquals("18", stored("txtsize"));
		assertEquals("MM/dd/yyyy", stored("dateformat"));
	}
}
