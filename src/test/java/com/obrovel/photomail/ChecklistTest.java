/*
 * Drives the checklist screen through the running app. Each test writes a checklist file into the
 * root's "Folder" directory, starts the app and opens the file from the folder list. It then acts
 * through row taps, options-menu items and dialog buttons, and checks both the fragment's fields
 * and the text written back to disk. The helpers call idle() after each action, so assertions run
 * only after the action's UI work. `item` builds file text in the layout the app writes, so
 * comparing the whole file after an edit also shows that the untouched fields survived.
 */
package com.obrovel.photomail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.Fragment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ChecklistTest extends AppTest {
	/**
	 * Every field, including an item's last one, is followed by this separator. Splitting a file
	 * of n items therefore gives 10n fields: three items give 30, as checked at the end of the
	 * file.
	 */
	static final String S = "\u221e";

	/** One item as the checklist writes it: ten fields, each ended by the separator. */
	static String item(String state, String name, String comment) {
		// The third field starts as "old", fields 4–6 and 8–10 are single spaces, and the comment
		// is the seventh field. For example, item("uncheck","Tent","") yields "uncheck", S,
		// "Tent", S, "old", S, three space fields, then two separators in a row for the empty
		// comment, then three more space fields.
		return state + S + name + S + "old" + S + " " + S + " " + S + " " + S + comment + S + " " + S + " " + S + " " + S;
	}

	/**
	 * Paths resolve inside the root's "Folder" subdirectory. file("") is that folder itself, which
	 * tests compare with the folder list's "folderPath" argument.
	 */
	File file(String name) {
		return new File(root, "Folder/" + name);
	}

	String read(String name) throws Exception {
		return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
	}

	/** Taps the row of that name in the folder list the app shows. */
	static void tap(MainActivity activity, String name) {
		// A row's position in the list equals its index in list.files, so the matching index is
		// passed as the click position.
		FolderFragment list = fragment(activity, "fragFolder");
		for (int i = 0; i < list.files.length; i++)
			if (list.files[i].getName().equals(name)) list.getListView().performItemClick(null, i, i);
		idle();
	}

	/** Starts the app on a checklist made in its first folder and opens it from the folder list. */
	MainActivity open(String name, String content) throws Exception {
		// The file is written before startApp, so the folder list built at start-up already
		// contains it and tap can find the row.
		file(name).getParentFile().mkdirs();
		Files.write(file(name).toPath(), content.getBytes(StandardCharsets.UTF_8));
		MainActivity activity = startApp();
		tap(activity, name);
		return activity;
	}

	/**
	 * Returns whatever fragment currently fills the note container, cast unchecked to the caller's
	 * type. A mismatch fails with a ClassCastException where the result is assigned.
	 */
	static <T extends Fragment> T note(MainActivity activity) {
		@SuppressWarnings("unchecked")
		T fragment = (T) activity.getFragmentManager().findFragmentById(R.id.note);
		return fragment;
	}

	static void menu(MainActivity activity, int id) {
		shadowOf(activity).clickMenuItem(id);
		idle();
	}

	static void tapItem(ChecklistFragment checklist, int position) {
		checklist.getListView().performItemClick(null, position, position);
		idle();
	}

	static void click(android.app.Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		idle();
	}

	static String warning() {
		// Reads the custom toast view's R.id.text, trimmed. Plain-text toasts are read instead
		// with ShadowToast.getTextOfLatestToast, as in the add-item test.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString().trim();
	}

	@Test
	public void newChecklistFromTheMainMenuIsNamedFilledAndSaved() throws Exception {
		MainActivity activity = startApp();
		MenuDialogFragment mainMenu = fragment(activity, "diagFragMenu");
		mainMenu.getDialog().findViewById(R.id.checklist).performClick();
		idle();
		ChecklistFragment checklist = note(activity);
		assertTrue(checklist.editing && checklist.saveAsDialog.isShowing());
		click(checklist.saveAsDialog, R.id.btn2);
		assertEquals(activity.getString(R.string.no_save), warning());
		checklist.saveNameInput.setText(" Shop ");
		click(checklist.saveAsDialog, R.id.btn2);
		assertTrue(file("Shop.chk.txt").exists() && checklist.addItemDialog.isShowing());

		checklist.nameInput.setText("Milk");
		checklist.commentInput.setText("2 l");
		click(checklist.addItemDialog, R.id.btn2);
		// The regex below matches exactly one item, so this second button adds nothing further to
		// the file.
		click(checklist.addItemDialog, R.id.btn1);
		menu(activity, R.id.save);
		// Saving replaces the "old" stamp with a date and time. The pattern is a capitalised word,
		// an optional period, a day, a comma, a four-digit year, an hour, "H" and optional
		// minutes.
		assertTrue(read("Shop.chk.txt").matches("uncheck∞Milk∞[A-Z][a-z]+\\.?\\d+, \\d{4} \\d+H\\d*∞ ∞ ∞ ∞2 l∞ ∞ ∞ ∞"));
		// After saving, the note container shows the folder list for the checklist's folder, with
		// the new file as its first entry.
		FolderFragment list = note(activity);
		assertEquals(file("").getPath(), list.getArguments().getString("folderPath"));
		assertEquals("Shop.chk.txt", list.files[0].getName());
	}

	@Test
	public void openedChecklistShowsEachItemWithItsIcon() throws Exception {
		MainActivity activity = open("Trip.chk.txt", item("checked", "Tent", "") + item("uncheck", "Map", ""));
		ChecklistFragment checklist = note(activity);
		ListView rows = checklist.getListView();
		assertEquals(2, rows.getAdapter().getCount());
		int[] icons = { R.drawable.checked, R.drawable.unchecked };
		String[] names = { "Tent", "Map" };
		for (int i = 0; i < 2; i++) {
			// Passing a null convertView makes the adapter build a fresh row, so each row's title
			// and icon are read from that position's own data.
			android.view.View row = rows.getAdapter().getView(i, null, rows);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
			assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.iconrow)).getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void tappingAnItemTicksAndUnticksItInTheFile() throws Exception {
		MainActivity activity = open("Trip.chk.txt", item("uncheck", "Tent", "") + item("uncheck", "Map", ""));
		ChecklistFragment checklist = note(activity);
		tapItem(checklist, 1);
		String[] fields = read("Trip.chk.txt").split(S);
		assertEquals("uncheck", fields[0]);
		assertEquals("checked", fields[10]);
		assertNotEquals("old", fields[12]);
		tapItem(checklist, 1);
		assertEquals("uncheck", read("Trip.chk.txt").split(S)[10]);
	}

	@Test
	public void longPressInViewModeEditsTheComment() throws Exception {
		MainActivity activity = open("Trip.chk.txt", item("uncheck", "Tent", "big"));
		ChecklistFragment checklist = note(activity);
		ListView rows = checklist.getListView();
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		assertTrue(checklist.commentDialog.isShowing());
		assertEquals("big", checklist.commentTextInput.getText().toString());
		checklist.commentTextInput.setText("two poles");
		click(checklist.commentDialog, R.id.btn2);
		assertEquals(item("uncheck", "Tent", "two poles"), read("Trip.chk.txt"));
	}

	@Test
	public void editModeItemMenuEditsAndDeletesAfterConfirming() throws Exception {
		MainActivity activity = open("Trip.chk.txt", item("uncheck", "Tent", "") + item("uncheck", "Map", ""));
		menu(activity, R.id.edit);
		ChecklistFragment checklist = note(activity);
		assertTrue(checklist.editing);
		tapItem(checklist, 1);
		assertEquals("Map", checklist.itemMenuTitle.getText().toString());
		click(checklist.itemMenuDialog, R.id.edit_item);
		checklist.editNameInput.setText("Road map");
		checklist.editCommentInput.setText("new");
		click(checklist.editItemDialog, R.id.btn2);
		assertEquals(item("uncheck", "Tent", "") + item("uncheck", "Road map", "new"), read("Trip.chk.txt"));

		tapItem(checklist, 0);
		click(checklist.itemMenuDialog, R.id.delete);
		assertEquals(activity.getString(R.string.delete) + ": Tent", checklist.deleteConfirmText.getText().toString());
		click(checklist.deleteConfirmDialog, R.id.btn1);
		assertTrue(read("Trip.chk.txt").startsWith("uncheck∞Tent∞"));
		tapItem(checklist, 0);
		click(checklist.itemMenuDialog, R.id.delete);
		click(checklist.deleteConfirmDialog, R.id.btn2);
		assertEquals(item("uncheck", "Road map", "new"), read("Trip.chk.txt"));
	}

	@Test
	public void deleteMenuRemovesTheChecklist() throws Exception {
		MainActivity activity = open("Trip.chk.txt", item("uncheck", "Tent", ""));
		menu(activity, R.id.delete);
		DialogFragment dialog = fragment(activity, "diagFragDelete");
		dialog.getDialog().findViewById(R.id.btn2).performClick();
		idle();
		assertFalse(file("Trip.chk.txt").exists());
		FolderFragment list = note(activity);
		assertEquals(file("").getPath(), list.getArguments().getString("folderPath"));
	}

	@Test
	public void encryptReplacesThePlainFileAndOpeningAsksForThePassword() throws Exception {
		String items = item("uncheck", "Tent", "") + item("checked", "Map", "");
		MainActivity activity = open("Trip.chk.txt", items);
		menu(activity, R.id.edit);
		menu(activity, R.id.encrypt);
		DialogFragment encrypt = fragment(activity, "diagFragEncrypt");
		((EditText) encrypt.getDialog().findViewById(R.id.txt1)).setText("pw");
		((EditText) encrypt.getDialog().findViewById(R.id.txt2)).setText("pw");
		encrypt.getDialog().findViewById(R.id.btn3).performClick();
		idle();
		assertArrayEquals(new String[] { "Trip.chk.txt.enc" }, file("").list());
		assertEquals(items, CryptoUtil.decryptString("pw", read("Trip.chk.txt.enc")));

		tap(activity, "Trip.chk.txt.enc");
		ChecklistFragment checklist = note(activity);
		assertTrue(checklist.passwordDialog.isShowing());
		checklist.passwordInput.setText("wrong");
		// A wrong password shows error_password and puts the folder list back in the note
		// container, so the file has to be tapped again.
		click(checklist.passwordDialog, R.id.btn2);
		assertEquals(activity.getString(R.string.error_password), warning());
		assertTrue(note(activity) instanceof FolderFragment);

		tap(activity, "Trip.chk.txt.enc");
		checklist = note(activity);
		checklist.passwordInput.setText("pw");
		click(checklist.passwordDialog, R.id.btn2);
		assertArrayEquals(new String[] { "Tent", "Map" }, checklist.names);
		assertEquals(2, checklist.getListView().getAdapter().getCount());
	}

	@Test
	public void helpShowsTheViewAndEditHelp() throws Exception {
		MainActivity activity = open("Trip.chk.txt", item("uncheck", "Tent", ""));
		menu(activity, R.id.help);
		HelpDialog help = fragment(activity, "diagFragInfo");
		assertEquals(activity.getString(R.string.hlp_checklist_view), help.getArguments().getString("helpText"));
		help.dismiss();
		menu(activity, R.id.edit);
		menu(activity, R.id.help);
		help = fragment(activity, "diagFragInfo");
		assertEquals(activity.getString(R.string.hlp_checklist_edit), help.getArguments().getString("helpText"));
	}

	@Test
	public void savedItemKeepsItsTenFieldsWhenReadBack() throws Exception {
		String red = "uncheck∞Tent∞old∞#FF0000∞#00FF00∞#0000FF∞big∞tag∞label∞color∞";
		MainActivity activity = open("Trip.chk.txt", red);
		ChecklistFragment checklist = note(activity);
		ListView rows = checklist.getListView();
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		click(checklist.commentDialog, R.id.btn2);
		assertEquals(red, read("Trip.chk.txt"));
		checklist.refreshList();
		assertArrayEquals(new String[] { "#FF0000" }, checklist.backgroundColors);
		assertArrayEquals(new String[] { "big" }, checklist.comments);
		assertEquals(0xFF0000FF, ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.title)).getCurrentTextColor());
	}

	@Test
	public void newItemsGoLastOrFirstAsTheSettingSaysAndReadBackUnchecked() throws Exception {
		MainActivity activity = open("Trip.chk.txt", item("uncheck", "A", ""));
		menu(activity, R.id.edit);
		ChecklistFragment checklist = note(activity);
		menu(activity, R.id.additem);
		click(checklist.addItemDialog, R.id.btn2);
		assertEquals(activity.getString(R.string.ntritem), ShadowToast.getTextOfLatestToast());
		checklist.nameInput.setText("B");
		click(checklist.addItemDialog, R.id.btn2);
		AppSettings.checkItemPos = "top";
		checklist.nameInput.setText("C");
		click(checklist.addItemDialog, R.id.btn2);
		assertArrayEquals(new String[] { "C", "A", "B" }, checklist.names);
		assertArrayEquals(new String[] { "uncheck", "uncheck", "uncheck" }, checklist.states);
		assertEquals(30, read("Trip.chk.txt").split(S).length);
	}

	@Test
	public void itemMenuMovesAnItemToTheTopAndToTheBottom() throws Exception {
		MainActivity activity = open("Trip.chk.txt", item("uncheck", "A", "") + item("checked", "B", "") + item("uncheck", "C", ""));
		menu(activity, R.id.edit);
		ChecklistFragment checklist = note(activity);
		tapItem(checklist, 2);
		click(checklist.itemMenuDialog, R.id.move_top);
		assertEquals(item("uncheck", "C", "") + item("uncheck", "A", "") + item("checked", "B", ""), read("Trip.chk.txt"));
		tapItem(checklist, 0);
		click(checklist.itemMenuDialog, R.id.move_bottom);
		assertEquals(item("uncheck", "A", "") + item("checked", "B", "") + item("uncheck", "C", ""), read("Trip.chk.txt"));
		assertFalse(checklist.itemMenuDialog.isShowing());
		assertArrayEquals(new String[] { "A", "B", "C" }, checklist.names);
	}
}
