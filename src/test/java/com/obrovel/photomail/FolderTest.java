/*
 * Exercises the folder browser, the long-press file operations, the main menu and the choice of
 * root folder, each against a real directory tree under `root`. Most tests start the app through
 * startInRoot, create files, act through list taps, long presses and dialog buttons, and then
 * check files on disk, list rows, toasts and started intents. `activity` always holds the most
 * recently started activity. `shown` reads whatever fragment fills the note container, so tests
 * fetch it again after any action that replaces that fragment.
 */
package com.obrovel.photomail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class FolderTest extends AppTest {

	/**
	 * Set by startInRoot, and set again after resetApp. shown, search and the toast checks read
	 * the current activity from it.
	 */
	private MainActivity activity;

	/** Starts the app on a later run (settings exist), showing the root folder. */
	private FolderFragment startInRoot() {
		startApp();
		// Only the second start is kept. Tests act on the activity of the later run.
		activity = startApp();
		return shown();
	}

	private FolderFragment shown() {
		return (FolderFragment) activity.getFragmentManager().findFragmentById(R.id.note);
	}

	private static File write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	private static List<String> rows(FolderFragment list) {
		List<String> names = new ArrayList<String>();
		ListAdapter adapter = list.getListAdapter();
		// Adapter items are the row names as strings. An empty folder yields a single row holding
		// the R.string.empty text.
		for (int i = 0; i < adapter.getCount(); i++) names.add((String) adapter.getItem(i));
		return names;
	}

	private static void tap(FolderFragment list, String name) {
		// Calls the fragment's click handler directly with the row's index. A missing name would
		// pass -1.
		list.onListItemClick(list.getListView(), null, rows(list).indexOf(name), 0);
		idle();
	}

	private static void longPress(FolderFragment list, String name) {
		int position = rows(list).indexOf(name);
		// No idle() follows, so the long-click dialog can be inspected at once. Callers idle
		// themselves when a later step needs it.
		list.getListView().getOnItemLongClickListener().onItemLongClick(list.getListView(), null, position, 0);
	}

	private DialogFragment search() {
		// Each call shows a fresh search dialog under the tag and returns the instance found
		// through the fragment manager.
		new FindFilesDialog().show(activity.getFragmentManager(), "diagFragSearch");
		idle();
		return fragment(activity, "diagFragSearch");
	}

	static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		return ((TextView) toast.getView().findViewById(R.id.text)).getText().toString().trim();
	}

	@Test
	public void listsWithoutHiddenFilesWithIconsOpensSubfolderAndBackGoesUp() throws Exception {
		write(new File(root, ".hidden"), "x");
		write(new File(root, "b.txt"), "x");
		write(new File(root, "a.mp3"), "x");
		new File(root, "sub").mkdirs();
		FolderFragment list = startInRoot();
		assertEquals(List.of("Folder", "a.mp3", "b.txt", "sub"), rows(list));
		ImageView icon = (ImageView) list.getListAdapter().getView(0, null, list.getListView()).findViewById(R.id.icon);
		assertEquals(R.drawable.folder_dir, shadowOf(icon.getDrawable()).getCreatedFromResId());
		icon = (ImageView) list.getListAdapter().getView(1, null, list.getListView()).findViewById(R.id.icon);
		assertEquals(R.drawable.music, shadowOf(icon.getDrawable()).getCreatedFromResId());

		tap(list, "sub");
		assertEquals(List.of(activity.getString(R.string.empty)), rows(shown()));
		longPress(shown(), activity.getString(R.string.empty));
		assertFalse(shown().longClickDialog.isShowing());
		activity.onBackPressed();
		idle();
		assertTrue(rows(shown()).contains("sub"));
	}

	@Test
	public void sortOrders() throws Exception {
		write(new File(root, "Folder/b.txt"), "x");
		write(new File(root, "Folder/a.txt"), "x");
		new File(root, "Folder/c").mkdirs();
		MainActivity a = startApp();
		android.os.Bundle args = new android.os.Bundle();
		args.putString("folderPath", new File(root, "Folder").getPath());
		for (String[] order : new String[][] { { "casesort", "a.txt", "b.txt", "c" }, { "revsort", "c", "b.txt", "a.txt" },
				{ "folderfirst", "c", "a.txt", "b.txt" } }) {
			AppSettings.sortPref = order[0];
			FolderFragment fresh = FolderFragment.newInstance(args);
			a.getFragmentManager().beginTransaction().replace(R.id.note, fresh).commitNow();
			assertEquals(order[0], List.of(order[1], order[2], order[3]), rows(fresh));
		}
	}

	@Test
	public void unzipsOneEntryInPlaceAndSeveralIntoAFolderSkippingEscapes() throws Exception {
		root.mkdirs();
		File one = new File(root, "one.zip");
		zip(one, "note.txt", "hello");
		File many = new File(root, "many.zip");
		zip(many, "x.txt", "1", "../escape.txt", "2", "d/y.txt", "3");
		File bad = new File(root, "bad.zip");
		zip(bad, "../evil.txt", "4");
		zip(new File(root, "pics.zip"), "pics/photo.jpg", "jpg"); // a zipped folder holding one photo
		FolderFragment list = startInRoot();
		tap(list, "one.zip");
		assertEquals("hello", new String(Files.readAllBytes(new File(root, "note.txt").toPath())));
		tap(shown(), "many.zip");
		assertTrue(new File(root, "many/x.txt").isFile());
		assertTrue(new File(root, "many/d/y.txt").isFile());
		assertFalse(new File(root, "escape.txt").exists());
		tap(shown(), "bad.zip");
		assertFalse(new File(root.getParentFile(), "evil.txt").exists());
		tap(shown(), "pics.zip");
		assertEquals("jpg", new String(Files.readAllBytes(new File(root, "pics/photo.jpg").toPath())));
	}

	/**
	 * Arguments after the file alternate entry name and content. For example, zip(f, "a", "1",
	 * "b", "2") writes two entries, while an odd count would throw on the missing content.
	 */
	private static void zip(File file, String... entries) throws Exception {
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
		for (int i = 0; i < entries.length; i += 2) {
			out.putNextEntry(new ZipEntry(entries[i]));
			out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
			out.closeEntry();
		}
		out.close();
	}

	@Test
	public void pdfGoesToTheViewerApp() throws Exception {
		File pdf = write(new File(root, "doc.pdf"), "%PDF");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("application/pdf");
		ComponentName viewer = new ComponentName("org.pdf.viewer", "org.pdf.viewer.View");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
		FolderFragment list = startInRoot();
		tap(list, "doc.pdf");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("application/pdf", started.getType());
		assertEquals(pdf.getPath(), started.getData().getPath());
		File sd = write(new File(root.getParentFile(), "sd.pdf"), "%PDF");
		android.os.Bundle args = new android.os.Bundle();
		args.putString("folderPath", sd.getParent());
		FolderViewFragment browser = FolderViewFragment.newInstance(args);
		activity.getFragmentManager().beginTransaction().replace(R.id.note, browser).commitNow();
		browser.onListItemClick(browser.getListView(), null, java.util.Arrays.asList(browser.entries).indexOf(sd), 0);
		assertEquals(sd.getPath(), shadowOf(activity).getNextStartedActivity().getData().getPath());
	}

	@Test
	public void renameKeepsTheExtensionAndRefusesATakenName() throws Exception {
		write(new File(root, "old.txt"), "text");
		write(new File(root, "taken.txt"), "other");
		FolderFragment list = startInRoot();
		longPress(list, "old.txt");
		list.longClickDialog.findViewById(R.id.rename).performClick();
		list.newNameEdit.setText("taken");
		list.renameDialog.findViewById(R.id.btn2).performClick();
		assertEquals(activity.getString(R.string.othernote), toast());
		list.newNameEdit.setText("new");
		list.renameDialog.findViewById(R.id.btn2).performClick();
		idle();
		assertEquals("text", new String(Files.readAllBytes(new File(root, "new.txt").toPath())));
		assertFalse(new File(root, "old.txt").exists());
		assertTrue(rows(shown()).contains("new.txt"));
	}

	@Test
	public void copiesAFileAndAFolderUnderNewNamesButNotAFolderOntoItself() throws Exception {
		write(new File(root, "Folder/a.txt"), "abc");
		write(new File(root, "note.txt"), "note");
		FolderFragment list = startInRoot();
		longPress(list, "note.txt");
		list.longClickDialog.findViewById(R.id.copy).performClick();
		list.copyNameEdit.setText("copy");
		list.copyDialog.findViewById(R.id.btn2).performClick();
		idle();
		assertEquals("note", new String(Files.readAllBytes(new File(root, "copy.txt").toPath())));
		list = shown();
		longPress(list, "Folder");
		list.longClickDialog.findViewById(R.id.copy).performClick();
		list.copyDialog.findViewById(R.id.btn2).performClick(); // the suggested name: its own
		assertEquals(activity.getString(R.string.othernote), toast());
		assertEquals("abc", new String(Files.readAllBytes(new File(root, "Folder/a.txt").toPath())));
		idle();
		list = shown();
		longPress(list, "Folder");
		list.longClickDialog.findViewById(R.id.copy).performClick();
		list.copyNameEdit.setText("Folder2");
		list.copyDialog.findViewById(R.id.btn2).performClick();
		assertEquals("abc", new String(Files.readAllBytes(new File(root, "Folder2/a.txt").toPath())));

		// The refusal shows that the clash is checked against the hit's own folder, "Folder",
		// rather than the root that was listed. A copy into the root would have found no file of
		// that name and succeeded.
		idle(); // a search hit from the root, copied under its suggested name: its own
		DialogFragment search = search();
		((EditText) search.getDialog().findViewById(R.id.txt)).setText("a.txt");
		search.getDialog().findViewById(R.id.btn2).performClick();
		list = shown();
		longPress(list, "a.txt");
		list.longClickDialog.findViewById(R.id.copy).performClick();
		list.copyDialog.findViewById(R.id.btn2).performClick();
		assertEquals(activity.getString(R.string.othernote), toast());
		assertEquals("abc", new String(Files.readAllBytes(new File(root, "Folder/a.txt").toPath())));
	}

	@Test
	public void movesAFileIntoTheLongPressedFolderAndBackGoesUp() throws Exception {
		write(new File(root, "m.txt"), "m");
		FolderFragment list = startInRoot();
		longPress(list, "m.txt");
		list.longClickDialog.findViewById(R.id.move).performClick();
		list.moveDialog.findViewById(R.id.btn3).performClick();
		assertTrue(list.moveMode);
		longPress(list, "Folder");
		list.moveSaveDialog.findViewById(R.id.btn2).performClick();
		idle();
		assertTrue(new File(root, "Folder/m.txt").isFile());
		assertFalse(new File(root, "m.txt").exists());
		assertEquals(List.of("m.txt"), rows(shown()));
		activity.onBackPressed();
		idle();
		assertFalse(activity.exitDialog.isShowing());
		assertTrue(rows(shown()).contains("Folder"));
	}

	@Test
	public void zipsAFolderAndAFile() throws Exception {
		write(new File(root, "Folder/in/a.txt"), "a");
		write(new File(root, "f.txt"), "f");
		FolderFragment list = startInRoot();
		longPress(list, "Folder");
		list.longClickDialog.findViewById(R.id.zip).performClick();
		assertTrue(list.zipDialog.isShowing());
		list.zipDialog.findViewById(R.id.btn3).performClick();
		ZipFile zip = new ZipFile(new File(root, "Folder.zip"));
		assertNotNull(zip.getEntry("in/a.txt"));
		zip.close();
		idle();
		list = shown();
		longPress(list, "f.txt");
		list.longClickDialog.findViewById(R.id.zip).performClick();
		list.zipDialog.findViewById(R.id.btn3).performClick();
		zip = new ZipFile(new File(root, "f.txt.zip"));
		assertNotNull(zip.getEntry("f.txt"));
		zip.close();
	}

	@Test
	public void deletesTheLongPressedFolderRecursively() throws Exception {
		write(new File(root, "Folder/deep/a.txt"), "a");
		FolderFragment list = startInRoot();
		longPress(list, "Folder");
		list.longClickDialog.findViewById(R.id.delete).performClick();
		idle();
		DeleteNoteDialog dialog = fragment(activity, "diagFragDelete");
		dialog.getDialog().findViewById(R.id.btn2).performClick();
		idle();
		assertFalse(new File(root, "Folder").exists());
		assertTrue(root.isDirectory());
		assertFalse(rows(shown()).contains("Folder"));
	}

	@Test
	public void sharesAFolderAsAZip() throws Exception {
		write(new File(root, "Folder/a.txt"), "a");
		FolderFragment list = startInRoot();
		longPress(list, "Folder");
		list.longClickDialog.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("file://" + root + "/Folder.zip", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
		assertTrue(new File(root, "Folder.zip").isFile());
	}

	@Test
	public void mainMenuButtonsOpenTheirScreens() {
		startInRoot();
		Object[][] buttons = { { R.id.search, "diagFragSearch" }, { R.id.settings, "diagFragSettings" },
				{ R.id.folder, "diagFragFolder" }, { R.id.help, "diagFragInfo" }, { R.id.voice, "diagFragVoice" },
				{ R.id.calendar, CalendarFragment.class }, { R.id.podcast, PodcastFragment.class },
				{ R.id.web, NoteFragment.class }, { R.id.audio, AudioFragment.class }, { R.id.drawing, ImageEditFragment.class },
				{ R.id.checklist, ChecklistFragment.class }, { R.id.sdcard, FolderViewFragment.class },
				{ R.id.note, NoteEditFragment.class }, { R.id.cam, PhotoNoteFragment.class } };
		for (Object[] button : buttons) {
			MenuDialogFragment menu = new MenuDialogFragment();
			menu.show(activity.getFragmentManager(), "diagFragMenu");
			idle();
			menu.getDialog().findViewById((Integer) button[0]).performClick();
			idle();
			if (button[1] instanceof Class) {
				assertEquals(button[1], activity.getFragmentManager().findFragmentById(R.id.note).getClass());
			} else {
				Fragment shown = activity.getFragmentManager().findFragmentByTag((String) button[1]);
				assertNotNull((String) button[1], shown);
				((DialogFragment) shown).dismiss();
				idle();
			}
		}
		MenuDialogFragment menu = new MenuDialogFragment();
		menu.show(activity.getFragmentManager(), "diagFragMenu");
		idle();
		menu.getDialog().findViewById(R.id.carte).performClick();
		assertEquals(CarteView.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void addFolderCreatesItOrWarns() {
		FolderFragment list = startInRoot();
		list.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu));
		idle();
		MenuDialogFragment menu = fragment(activity, "diagFragMenu");
		menu.getDialog().findViewById(R.id.folder).performClick();
		idle();
		AddFolderDialog dialog = fragment(activity, "diagFragFolder");
		dialog.getDialog().findViewById(R.id.btn2).performClick();
		assertEquals(activity.getString(R.string.enter_name), toast());
		dialog.nameEdit.setText("Folder");
		dialog.getDialog().findViewById(R.id.btn2).performClick();
		assertEquals(activity.getString(R.string.other_folder), toast());
		dialog.nameEdit.setText("Trips");
		dialog.getDialog().findViewById(R.id.btn2).performClick();
		idle();
		assertTrue(new File(root, "Trips").isDirectory());
		assertTrue(rows(shown()).contains("Trips"));
	}

	@Test
	public void searchListsMatchingFilesUnderTheRootAndOpensAHit() throws Exception {
		write(new File(root, "Folder/deep/trip-notes.txt"), "x");
		FolderFragment list = startInRoot();
		DialogFragment search = search();
		EditText query = (EditText) search.getDialog().findViewById(R.id.txt);
		query.setText("nothing-like-it");
		search.getDialog().findViewById(R.id.btn2).performClick();
		assertEquals(activity.getString(R.string.findnot), toast());
		query.setText("trip");
		search.getDialog().findViewById(R.id.btn2).performClick();
		assertEquals(List.of("trip-notes.txt"), rows(list));
		tap(list, "trip-notes.txt");
		assertEquals("x\n", ((NoteViewFragment) activity.getFragmentManager().findFragmentById(R.id.note)).noteText.getText().toString());
	}

	@Test
	public void sdCardBrowserDescendsGoesUpAndHandsFilesOn() throws Exception {
		File ext = android.os.Environment.getExternalStorageDirectory();
		write(new File(root, "song.mp3"), "x");
		write(new File(root, "app.apk"), "x");
		startInRoot();
		android.os.Bundle args = new android.os.Bundle();
		args.putString("folderPath", ext.getPath());
		FolderViewFragment browser = FolderViewFragment.newInstance(args);
		activity.getFragmentManager().beginTransaction().replace(R.id.note, browser).commitNow();
		int pos = java.util.Arrays.asList(browser.entries).indexOf(root);
		browser.onListItemClick(browser.getListView(), null, pos, 0);
		assertEquals(root, browser.entries[0].getParentFile());
		pos = java.util.Arrays.asList(browser.entries).indexOf(new File(root, "app.apk"));
		browser.onListItemClick(browser.getListView(), null, pos, 0);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		browser.getListView().getOnItemLongClickListener().onItemLongClick(browser.getListView(), null, 0, 0);
		assertFalse(browser.rootDirDialog.isShowing());
		browser.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.back));
		assertTrue(java.util.Arrays.asList(browser.entries).contains(root));
		browser.listDirectory(root);
		pos = java.util.Arrays.asList(browser.entries).indexOf(new File(root, "song.mp3"));
		browser.onListItemClick(browser.getListView(), null, pos, 0);
		idle();
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.note) instanceof AudioPlayFragment);
	}

	@Test
	public void rootDirPickedInTheBrowserIsStoredAndUsed() throws Exception {
		File picked = new File(root, "Folder");
		write(new File(picked, "in-new-root.txt"), "x");
		startInRoot();
		FolderSettingsDialog settings = new FolderSettingsDialog();
		settings.show(activity.getFragmentManager(), "diagFragFolderSettings");
		idle();
		settings.rootDirDialog.findViewById(R.id.btn2).performClick();
		idle();
		FolderViewFragment browser = (FolderViewFragment) activity.getFragmentManager().findFragmentById(R.id.note);
		browser.listDirectory(root);
		int pos = java.util.Arrays.asList(browser.entries).indexOf(picked);
		browser.getListView().getOnItemLongClickListener().onItemLongClick(browser.getListView(), null, pos, 0);
		assertTrue(browser.rootDirDialog.isShowing());
		browser.rootDirDialog.findViewById(R.id.btn3).performClick();
		assertEquals(picked.getPath(), AppSettings.rootDirPath);
		SQLiteDatabase sql = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("settings.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor row = sql.rawQuery("select rootdirpath from settings where _id = ?", new String[] { "1" });
		row.moveToFirst();
		assertEquals(picked.getPath(), row.getString(0));
		row.close();
		sql.close();
		activity.onBackPressed();
		assertFalse(activity.exitDialog.isShowing());
		resetApp(); // a new process
		activity = startApp();
		assertEquals(List.of("in-new-root.txt"), rows(shown()));
		assertEquals(picked, AppSettings.rootDir);
		assertEquals(new File(picked, "calendar"), AppSettings.calendarDir);
	}

	@Test
	public void helpShowsTextOrLoadsThePage() {
		startInRoot();
		android.os.Bundle args = new android.os.Bundle();
		args.putString("helpText", "Some help");
		HelpDialog text = new HelpDialog();
		text.setArguments(args);
		text.show(activity.getFragmentManager(), "t");
		idle();
		assertEquals("Some help", ((TextView) text.getDialog().findViewById(R.id.info)).getText().toString());
		args = new android.os.Bundle();
		args.putString("pageUrl", "http://localhost/help.html");
		HelpDialog page = new HelpDialog();
		page.setArguments(args);
		page.show(activity.getFragmentManager(), "p");
		idle();
		android.webkit.WebView web = (android.webkit.WebView) page.getDialog().findViewById(R.id.webview);
		assertEquals("http://localhost/help.html", shadowOf(web).getLastLoadedUrl());
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		HelpDialog offline = new HelpDialog();
		offline.setArguments(args);
		offline.show(activity.getFragmentManager(), "o");
		idle();
		assertEquals(activity.getString(R.string.no_internet), toast());
		offline.dismiss(); // pauses it
		idle();
		assertFalse(offline.isAdded());
	}
}
