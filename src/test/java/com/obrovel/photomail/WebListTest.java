/*
 * Exercises web-link lists in NoteFragment through the same taps, menus and dialogs a user would
 * use, checking both the rows the ListView shows and the JSON written to the file. Lists are JSON
 * under notelist.items, each item with name, link and an optional comment, kept plain in .web.txt
 * or encrypted with CryptoUtil in .web.txt.enc. open writes a list and taps it, loaded waits for
 * the fetches counted in countFetches, rows and names read back the view and the file, and
 * itemAction drives the long-press dialog. The activity and dir fields carry one run through a
 * test; setting activity to null makes open start a new run.
 */
package com.obrovel.photomail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

/** Web-link lists (.web.txt, .web.txt.enc) in NoteFragment, opened as a user opens them. */
public class WebListTest extends AppTest {

	/**
	 * Three links where only A has a comment; tests derive variants from it by plain string
	 * replacement.
	 */
	static final String ABC = "{\"notelist\":{\"items\":[{\"name\":\"A\",\"link\":\"http://a\",\"comment\":\"ca\"},"
			+ "{\"name\":\"B\",\"link\":\"http://b\"},{\"name\":\"C\",\"link\":\"http://c\"}]}}";
	/**
	 * Null until open or a test starts the app; open starts a run only while it is null.
	 */
	MainActivity activity;
	/**
	 * Where open writes lists and names reads them; open sets it to root/Folder if still null.
	 */
	File dir;
	/**
	 * FetchTask runs submitted but not yet finished; loaded waits while this is above zero.
	 */
	final AtomicInteger fetching = new AtomicInteger();

	/** FetchTask still runs on the pool's thread; this counts it so tests can wait for it. */
	@Before
	public void countFetches() {
		// Counting happens before the task is handed off, so loaded never sees zero between submit
		// and start; the decrement in finally also releases the wait when a task throws.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			fetching.incrementAndGet();
			// The task runs on the real thread pool, not the main looper, so idle alone does not
			// finish it and tests must go through loaded.
			AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> { try { task.run(); } finally { fetching.decrementAndGet(); } });
		});
	}

	/** Writes the list (if given) into dir, the first run's folder unless set, and taps it in the folder list. */
	NoteFragment open(String name, String contents) throws Exception {
		if (dir == null) dir = new File(root, "Folder");
		dir.mkdirs();
		if (contents != null) Files.write(new File(dir, name).toPath(), contents.getBytes());
		if (activity == null) activity = startApp();
		FolderFragment list = fragment(activity, "fragFolder");
		// The row is found by the name's index in items, which the click takes as its list
		// position.
		int pos = list.items.indexOf(name);
		list.getListView().performItemClick(null, pos, pos);
		idle();
		return loaded();
	}

	/** Waits for FetchTask and returns the list in the note pane. */
	NoteFragment loaded() throws Exception {
		// Waits at most 500 rounds of 10 ms, about 5 seconds; after that it goes on, and the
		// test's assertions fail instead. idle then lets the fetch's posted result reach the view.
		for (int i = 0; i < 500 && fetching.get() > 0; i++) Thread.sleep(10);
		idle();
		// The note pane holds whichever fragment is current, so this cast fails if a folder or
		// page is shown instead.
		return (NoteFragment) activity.getFragmentManager().findFragmentById(R.id.note);
	}

	/** The row labels, as the list shows them; the list also survives a layout pass. */
	static String rows(NoteFragment f) {
		ListView lv = f.getListView();
		// Forcing a layout makes ListView compare its adapter with what it last saw, which throws
		// if the data changed without a notice.
		lv.requestLayout();
		idle();
		String s = "";
		// Three rows give "A,B,C"; an empty or missing adapter count gives "".
		for (int i = 0; i < lv.getCount(); i++)
			s += (i > 0 ? "," : "") + ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.label)).getText();
		return s;
	}

	/** The names in the list file, in order. */
	String names(String name) throws Exception {
		// Parses the file itself, so it works only on plain .web.txt files; an encrypted or broken
		// file throws JSONException.
		JSONArray items = new JSONObject(new String(Files.readAllBytes(new File(dir, name).toPath())))
				.getJSONObject("notelist").getJSONArray("items");
		String s = "";
		for (int i = 0; i < items.length(); i++) s += (i > 0 ? "," : "") + items.getJSONObject(i).getString("name");
		return s;
	}

	static String toast() {
		// Reads the text view R.id.text inside the latest toast's custom view, trimmed.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString().trim();
	}

	static void click(Dialog d, int id) {
		d.findViewById(id).performClick();
		idle();
	}

	void menu(int id) {
		shadowOf(activity).clickMenuItem(id);
		idle();
	}

	/** Long-presses a row and taps a button of the item dialog. */
	NoteFragment itemAction(NoteFragment f, int row, int button) {
		ListView lv = f.getListView();
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, row, row);
		click(f.itemDialog, button);
		return f;
	}

	@Test
	public void newListIsNamedThenGetsItsFirstLink() throws Exception {
		// A new list starts from the menu dialog's web button: the save dialog names it, and the
		// file appears in the folder being listed.
		activity = startApp();
		((DialogFragment) fragment(activity, "diagFragMenu")).getDialog().findViewById(R.id.web).performClick();
		idle();
		NoteFragment f = loaded();
		f.saveNameInput.setText("trip");
		click(f.saveDialog, R.id.btn2);
		// The list was saved where FolderFragment.folderPath points, so dir follows it for names.
		dir = new File(FolderFragment.folderPath);
		assertTrue(new File(dir, "trip.web.txt").exists() && f.addDialog.isShowing());
		// Adding with both fields empty warns with R.string.ntritem and leaves the add dialog open
		// for the next try.
		click(f.addDialog, R.id.btn2);
		assertEquals(activity.getString(R.string.ntritem), toast());
		f.addNameInput.setText("A");
		f.addLinkInput.setText("http://a");
		click(f.addDialog, R.id.btn2);
		assertEquals("A", names("trip.web.txt"));
		assertEquals("A", rows(loaded()));
	}

	@Test
	public void openedListShowsItsLinksAndAddsOne() throws Exception {
		NoteFragment f = open("trip.web.txt", ABC);
		assertEquals("A,B,C", rows(f));
		menu(R.id.add);
		f.addNameInput.setText("D");
		f.addLinkInput.setText("http://d");
		click(f.addDialog, R.id.btn2);
		assertEquals("A,B,C,D", names("trip.web.txt"));
		// Saving reloads the note pane, so the fragment is fetched again.
		assertEquals("A,B,C,D", rows(f = loaded()));
		// With webItemPos "top" a new link goes first: A,B,C,D becomes E,A,B,C,D.
		AppSettings.webItemPos = "top";
		menu(R.id.add);
		f.addNameInput.setText("E");
		f.addLinkInput.setText("http://e");
		click(f.addDialog, R.id.btn2);
		assertEquals("E,A,B,C,D", names("trip.web.txt"));
		assertEquals("E,A,B,C,D", rows(loaded()));
	}

	@Test
	public void longPressEditsThenDeletesALink() throws Exception {
		NoteFragment f = itemAction(open("trip.web.txt", ABC), 0, R.id.edit);
		// The edit step shows the item's comment and fills the link input; saving writes name,
		// link and comment back to item 0.
		assertEquals("ca", f.commentView.getText().toString());
		assertEquals("http://a", f.editLinkInput.getText().toString());
		f.editNameInput.setText("Z");
		f.editLinkInput.setText("http://z");
		f.editCommentInput.setText("cz");
		click(f.editDialog, R.id.btn2);
		JSONObject z = new JSONObject(new String(Files.readAllBytes(new File(dir, "trip.web.txt").toPath())))
				.getJSONObject("notelist").getJSONArray("items").getJSONObject(0);
		assertEquals("Z http://z cz", z.getString("name") + " " + z.getString("link") + " " + z.getString("comment"));
		// Row 1 is B, so deleting it from Z,B,C leaves Z,C.
		f = itemAction(loaded(), 1, R.id.delete);
		click(f.deleteDialog, R.id.btn2);
		assertEquals("Z,C", names("trip.web.txt"));
		assertEquals("Z,C", rows(loaded()));
	}

	@Test
	public void tappedLinkShowsThePageAndBackKeepsThePassword() throws Exception {
		NoteFragment f = open("trip.web.txt.enc", CryptoUtil.encryptString("pw", ABC));
		f.passwordInput.setText("pw");
		click(f.passwordDialog, R.id.btn2);
		f = loaded();
		f.getListView().performItemClick(null, 1, 1);
		idle();
		WebPageFragment page = (WebPageFragment) activity.getFragmentManager().findFragmentById(R.id.note);
		assertEquals("http://b", shadowOf(page.webView).getLastLoadedUrl());
		menu(R.id.back);
		f = loaded();
		// Back rebuilds the list with the password already entered, so no new prompt is needed to
		// show the rows.
		assertEquals("pw", f.password);
		assertEquals("A,B,C", rows(f));
	}

	@Test
	public void deleteRemovesTheListFile() throws Exception {
		open("trip.web.txt", ABC);
		menu(R.id.delete);
		// Confirming in diagFragDelete removes the file and puts the folder list back in the note
		// pane.
		click(((DialogFragment) fragment(activity, "diagFragDelete")).getDialog(), R.id.btn2);
		assertFalse(new File(dir, "trip.web.txt").exists());
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.note) instanceof FolderFragment);
	}

	@Test
	public void encryptedListOpensWithItsPasswordAndDecrypts() throws Exception {
		open("trip.web.txt", ABC);
		menu(R.id.encrypt);
		Dialog enc = ((DialogFragment) fragment(activity, "diagFragEncrypt")).getDialog();
		((TextView) enc.findViewById(R.id.txt1)).setText("pw");
		((TextView) enc.findViewById(R.id.txt2)).setText("pw");
		// Encrypting replaces trip.web.txt with trip.web.txt.enc whose text decrypts with the same
		// password.
		click(enc, R.id.btn3);
		assertFalse(new File(dir, "trip.web.txt").exists());
		String hex = new String(Files.readAllBytes(new File(dir, "trip.web.txt.enc").toPath()));
		assertTrue(CryptoUtil.decryptString("pw", hex).contains("\"name\":\"C\""));

		// Null contents reopen the existing encrypted file without rewriting it.
		NoteFragment f = open("trip.web.txt.enc", null);
		assertTrue(f.passwordDialog.isShowing());
		f.passwordInput.setText("pw");
		click(f.passwordDialog, R.id.btn2);
		// Moving C to the top after entering the password gives C,A,B with no new prompt, and
		// decrypt then writes that order back as plain text.
		itemAction(loaded(), 2, R.id.move_top);
		f = loaded();
		assertFalse(f.passwordDialog.isShowing());
		assertEquals("C,A,B", rows(f));
		menu(R.id.decrypt);
		assertEquals("C,A,B", names("trip.web.txt"));
	}

	@Test
	public void linksOfTheSameNameStayWhenOneIsMovedOrDeleted() throws Exception {
		itemAction(open("trip.web.txt", ABC.replace("\"C\",\"link\":\"http://c\"", "\"A\",\"link\":\"http://x\"")), 2, R.id.move_top);
		assertEquals("A,A,B", names("trip.web.txt"));
		itemAction(loaded(), 0, R.id.move_bottom);
		assertEquals("A,B,A", names("trip.web.txt"));
		NoteFragment f = itemAction(loaded(), 0, R.id.delete);
		click(f.deleteDialog, R.id.btn2);
		assertEquals("B,A", rows(f = loaded()));
		assertEquals("http://x", f.items.get(1).getLink());
	}

	@Test
	public void encryptThatCannotBeWrittenOrDecryptOfAListNotOpenedKeepsTheFileAndWarns() throws Exception {
		// Encrypting adds .enc, giving 259 characters, so the encrypted file cannot be created;
		// the plain list must stay byte for byte.
		String name = new String(new char[247]).replace('\0', 'a') + ".web.txt"; // 255, the longest a name may be
		open(name, ABC);
		menu(R.id.encrypt);
		Dialog enc = ((DialogFragment) fragment(activity, "diagFragEncrypt")).getDialog();
		((TextView) enc.findViewById(R.id.txt1)).setText("pw");
		((TextView) enc.findViewById(R.id.txt2)).setText("pw");
		click(enc, R.id.btn3);
		assertEquals(activity.getString(R.string.no_weblist), toast());
		assertEquals(ABC, new String(Files.readAllBytes(new File(dir, name).toPath())));

		activity = null; // a later run opens the top folder
		dir = root;
		NoteFragment f = open("trip.web.txt.enc", CryptoUtil.encryptString("pw", ABC));
		// Leaving the password dialog with Back means the list was never opened, so decrypt warns
		// with error_password.
		f.passwordDialog.onBackPressed();
		idle();
		menu(R.id.decrypt);
		assertEquals(activity.getString(R.string.error_password), toast());
		assertFalse(new File(dir, "trip.web.txt").exists());
		// Comparing with a fresh encryptString relies on it giving the same text for the same
		// password and content.
		assertEquals(CryptoUtil.encryptString("pw", ABC), new String(Files.readAllBytes(new File(dir, "trip.web.txt.enc").toPath())));
	}

	@Test
	public void moveThatCannotBeWrittenWarnsAndConfirmsNothing() throws Exception {
		NoteFragment f = open("trip.web.txt", ABC);
		File list = new File(dir, "trip.web.txt");
		for (int button : new int[] { R.id.move_top, R.id.move_bottom }) {
			// The folder can be deleted only once empty, so the list goes first; other files in
			// the folder would fail this assert.
			assertTrue(list.delete() && dir.delete()); // the folder is removed while the list is open
			itemAction(f, 1, button);
			assertEquals(activity.getString(R.string.no_weblist), toast());
			dir.mkdirs();
			Files.write(list.toPath(), ABC.getBytes());
			// Back and a fresh open give the next round a list that loaded normally.
			activity.onBackPressed();
			idle();
			f = open("trip.web.txt", null);
		}
	}

	@Test
	public void movingToTopOrBottomKeepsTheOtherLinksInOrder() throws Exception {
		// A fourth link D is added. Trace: moving row 2 (C) up gives C,A,B,D; moving row 1 (A)
		// down gives C,B,D,A.
		NoteFragment f = itemAction(open("trip.web.txt", ABC.replace("]", ",{\"name\":\"D\",\"link\":\"http://d\"}]")), 2, R.id.move_top);
		assertEquals("C,A,B,D", names("trip.web.txt"));
		assertEquals("C,A,B,D", rows(loaded()));
		itemAction(loaded(), 1, R.id.move_bottom);
		assertEquals("C,B,D,A", names("trip.web.txt"));
		NoteFragment moved = loaded();
		assertEquals("C,B,D,A", rows(moved));
		// The comment travels with A to index 3.
		assertEquals("ca", moved.items.get(3).getComment());
	}

	@Test
	public void listThatFailsToLoadShowsNoRowsAndAWrongPasswordWarnsAndAsksAgain() throws Exception {
		NoteFragment f = open("bad.web.txt", "{\"notelist\":");
		// Broken JSON leaves items null and shows no rows, and the file is not rewritten.
		assertNull(f.items);
		assertEquals("", rows(f));
		assertEquals("{\"notelist\":", new String(Files.readAllBytes(new File(dir, "bad.web.txt").toPath())));

		activity = null; // a later run opens the top folder
		dir = root;
		f = open("trip.web.txt.enc", CryptoUtil.encryptString("pw", ABC));
		f.passwordInput.setText("wrong");
		// A wrong password warns, shows no rows and keeps the password dialog open; the right
		// password then loads A,B,C.
		click(f.passwordDialog, R.id.btn2);
		f = loaded();
		assertEquals(activity.getString(R.string.error_password), toast());
		assertEquals("", rows(f));
		assertTrue(f.passwordDialog.isShowing()); // so nothing is added over the list
		f.passwordInput.setText("pw");
		click(f.passwordDialog, R.id.btn2);
		assertEquals("A,B,C", rows(loaded()));
	}
}
