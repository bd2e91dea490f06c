/*
 * Drives the note screens of MainActivity the way a user would, through Robolectric shadows.
 * `start` writes the given name/text pairs into a Folder directory under the inherited `root`
 * before launching, so the app lists them on its first screen. The helpers then tap list rows,
 * click menu items and dialog buttons, or hand back a canned speech result, and each one runs
 * `idle` so queued fragment transactions and dialogs settle before the assertions. Checks read the
 * files on disk, the fragment in the note pane and the latest toast. The last three tests call
 * CryptoUtil directly, without the UI.
 */
package com.obrovel.photomail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** Text notes: write, view, edit, share, delete, encrypt and decrypt, and voice notes. */
public class NotesTest extends AppTest {
	/**
	 * Set by `start`, so every test must call `start` before any helper that touches the activity.
	 */
	private MainActivity app;
	/**
	 * The directory the notes are written to and read back from; it is created before launch so
	 * the app's folder list contains it.
	 */
	private File folder;

	/** Starts the app with the given notes in its first folder. */
	private void start(String... nameAndText) throws Exception {
		folder = new File(root, "Folder");
		folder.mkdirs();
		// Arguments come in pairs, name at i and text at i+1; an odd count throws
		// ArrayIndexOutOfBoundsException on the last name. For example, `start("plan.txt", "old",
		// "keep.txt", "k")` writes two files.
		for (int i = 0; i < nameAndText.length; i += 2) write(nameAndText[i], nameAndText[i + 1]);
		// Launching only after the files exist means the first listing already shows them.
		app = startApp();
	}

	/**
	 * Writes the text exactly as given, with no trailing newline, so tests can see where the app
	 * adds one.
	 */
	private void write(String name, String text) throws Exception {
		FileWriter out = new FileWriter(new File(folder, name));
		out.write(text);
		out.close();
	}

	/**
	 * Reads the whole file so that comparisons cover trailing newlines byte for byte.
	 */
	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(folder, name).toPath()));
	}

	/**
	 * The fragment currently in the note container; tests cast it to the screen they expect, so
	 * landing on the wrong screen fails with a ClassCastException.
	 */
	private Fragment shown() {
		return app.getFragmentManager().findFragmentById(R.id.note);
	}

	/**
	 * Idles after the click so the screen change it causes is committed before the next `shown()`.
	 */
	private void menu(int id) {
		shadowOf(app).clickMenuItem(id);
		idle();
	}

	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		idle();
	}

	/** Taps the named row of the folder list on screen. */
	private void tap(String name) {
		// Assumes the folder list is on screen; otherwise the cast throws.
		FolderFragment list = (FolderFragment) shown();
		ListView rows = list.getListView();
		// Every row whose item equals the name is clicked; if none matches, nothing is clicked and
		// the test fails later on the wrong screen.
		for (int i = 0; i < rows.getCount(); i++)
			if (name.equals(rows.getItemAtPosition(i))) shadowOf(rows).performItemClick(i);
		idle();
	}

	/**
	 * The main menu dialog tagged "diagFragMenu" must be showing, which is why the voice test
	 * reopens it with `menu(R.id.menu)` after each attempt.
	 */
	private void mainMenu(int button) {
		click(((DialogFragment) fragment(app, "diagFragMenu")).getDialog(), button);
	}

	/**
	 * The text of the most recent toast's R.id.text view, trimmed; tests call
	 * `ShadowToast.reset()` first when an earlier toast would otherwise be read again.
	 */
	private static String warning() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString().trim();
	}

	private String string(int id) {
		return app.getString(id);
	}

	/**
	 * Takes the activity most recently started for a result, asserts it is a speech-recognition
	 * request, and answers RESULT_OK with the words as the EXTRA_RESULTS list. With no words the
	 * list is empty.
	 */
	private void speak(String... words) {
		ShadowActivity.IntentForResult asked = shadowOf(app).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
		Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<String>(Arrays.asList(words)));
		// The result is routed by the same intent the app started, so it reaches the screen that
		// asked.
		shadowOf(app).receiveResult(asked.intent, Activity.RESULT_OK, heard);
		idle();
	}

	@Test
	public void newNoteFromTheMainMenuIsSavedUnderItsTitleAndListed() throws Exception {
		start();
		mainMenu(R.id.note);
		NoteEditFragment editor = (NoteEditFragment) shown();
		editor.bodyInput.setText("milk\neggs");
		// Saving with an empty title shows the enter_name warning and keeps the same editor
		// instance on screen.
		menu(R.id.save);
		assertEquals(string(R.string.enter_name), warning());
		assertTrue(shown() == editor);

		// The surrounding spaces are trimmed and ".txt" is appended, giving shop.txt.
		editor.titleInput.setText(" shop ");
		menu(R.id.save);
		assertEquals("milk\neggs", read("shop.txt"));
		FolderFragment list = (FolderFragment) shown();
		assertEquals("shop.txt", list.getListAdapter().getItem(0));
	}

	@Test
	public void tappingANoteShowsItsTextInTheChosenFontSizeAndColours() throws Exception {
		start("plan.txt", "see http://example.com\nbring maps");
		// These static settings are set before the tap, so the viewer reads them when it is
		// created.
		AppSettings.textSize = 24;
		AppSettings.textColor = Color.YELLOW;
		AppSettings.backgroundColor = Color.BLUE;
		AppSettings.fontFile = "Roboto-Bold.ttf";
		tap("plan.txt");
		NoteViewFragment viewer = (NoteViewFragment) shown();
		// The viewer shows the file text with a newline appended, although the file has none.
		assertEquals("see http://example.com\nbring maps\n", viewer.noteText.getText().toString());
		// The URL in the text is turned into a clickable link span.
		assertEquals("http://example.com", viewer.noteText.getUrls()[0].getURL());
		assertEquals(24f, viewer.noteText.getTextSize(), 0.01f);
		assertEquals(Color.YELLOW, viewer.noteText.getCurrentTextColor());
		assertEquals(Color.BLUE, ((ColorDrawable) viewer.getView().getBackground()).getColor());
		assertEquals("Roboto-Bold.ttf", shadowOf(viewer.noteText.getTypeface()).getFontDescription().getFamilyName());
	}

	@Test
	public void editFromTheViewerSavesTheNewText() throws Exception {
		start("plan.txt", "old");
		tap("plan.txt");
		menu(R.id.edit);
		NoteEditFragment editor = (NoteEditFragment) shown();
		// The editor starts from the viewer's text, trailing newline included; the save writes the
		// body exactly as typed.
		assertEquals("old\n", editor.bodyInput.getText().toString());
		editor.bodyInput.setText("new");
		menu(R.id.save);
		assertEquals("new", read("plan.txt"));
		assertTrue(shown() instanceof FolderFragment);
	}

	@Test
	public void shareFromTheViewerSendsTheNote() throws Exception {
		start("plan.txt", "old");
		tap("plan.txt");
		menu(R.id.share);
		// Sharing starts a chooser that wraps the real ACTION_SEND intent, so the send intent is
		// unpacked from EXTRA_INTENT.
		Intent chooser = shadowOf(app).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(new File(folder, "plan.txt")), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void deleteFromTheViewerRemovesTheNoteAndShowsTheList() throws Exception {
		start("plan.txt", "old", "keep.txt", "k");
		tap("plan.txt");
		menu(R.id.delete);
		// btn2 of the delete dialog confirms the deletion.
		click(((DialogFragment) fragment(app, "diagFragDelete")).getDialog(), R.id.btn2);
		assertFalse(new File(folder, "plan.txt").exists());
		FolderFragment list = (FolderFragment) shown();
		assertEquals(1, list.getListAdapter().getCount());
		assertEquals("keep.txt", list.getListAdapter().getItem(0));
	}

	@Test
	public void encryptFromTheEditorWritesTheCiphertextAndRemovesThePlainNote() throws Exception {
		start("plan.txt", "secret plan");
		tap("plan.txt");
		menu(R.id.edit);
		menu(R.id.encrypt);
		Dialog dialog = ((DialogFragment) fragment(app, "diagFragEncrypt")).getDialog();
		EditText password = (EditText) dialog.findViewById(R.id.txt1);
		EditText confirm = (EditText) dialog.findViewById(R.id.txt2);
		password.setText("pw");
		confirm.setText("pq");
		// Mismatched password and confirmation are rejected with error_password.
		click(dialog, R.id.btn3);
		assertEquals(string(R.string.error_password), warning());
		password.setText("");
		confirm.setText("");
		// The reset keeps the toast from the first attempt from satisfying the next check.
		ShadowToast.reset();
		click(dialog, R.id.btn3);
		assertEquals(string(R.string.error_password), warning());
		// Empty passwords are rejected too, and the plain note is still there.
		assertTrue(new File(folder, "plan.txt").exists());

		password.setText("pw");
		confirm.setText("pw");
		click(dialog, R.id.btn3);
		assertFalse(new File(folder, "plan.txt").exists());
		// The ciphertext goes to the name with ".enc" appended and holds the editor text,
		// including the newline the viewer added.
		assertEquals("secret plan\n", CryptoUtil.decryptString("pw", read("plan.txt.enc")));
		// Encrypting the same text with the same password must reproduce the file exactly, so the
		// output is deterministic.
		assertEquals(CryptoUtil.encryptString("pw", "secret plan\n"), read("plan.txt.enc"));
		assertTrue(shown() instanceof FolderFragment);
	}

	@Test
	public void anEncryptedNoteOpensWithItsPasswordAndStaysEncryptedWhenEdited() throws Exception {
		start("plan.txt.enc", CryptoUtil.encryptString("pw", "secret plan"));
		tap("plan.txt.enc");
		NoteViewFragment viewer = (NoteViewFragment) shown();
		// Opening a ".enc" file asks for the password before any text is shown.
		assertTrue(viewer.passwordDialog.isShowing());
		viewer.passwordInput.setText("wrong");
		click(viewer.passwordDialog, R.id.btn3);
		assertEquals(string(R.string.error_password), warning());
		// A wrong password leaves the text empty and the dialog open.
		assertEquals("", viewer.noteText.getText().toString());

		viewer.passwordInput.setText("pw");
		click(viewer.passwordDialog, R.id.btn3);
		assertFalse(viewer.passwordDialog.isShowing());
		// Decrypted text is shown as stored, with no newline appended, unlike a plain note.
		assertEquals("secret plan", viewer.noteText.getText().toString());

		menu(R.id.edit);
		NoteEditFragment editor = (NoteEditFragment) shown();
		assertEquals("secret plan", editor.bodyInput.getText().toString());
		editor.bodyInput.setText("new plan");
		menu(R.id.save);
		// Saving re-encrypts with the password given on opening, under the same ".enc" name, and
		// writes no plain copy.
		assertEquals("new plan", CryptoUtil.decryptString("pw", read("plan.txt.enc")));
		assertFalse(new File(folder, "plan.txt").exists());
	}

	@Test
	public void voiceFromTheMainMenuMakesANewNote() throws Exception {
		start();
		mainMenu(R.id.voice);
		// A cancelled recognizer returns RESULT_CANCELED with no data.
		shadowOf(app).receiveResult(shadowOf(app).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		idle();
		assertEquals(string(R.string.no_voice), warning());
		// No voice dialog is left open and no file is written.
		assertNull(fragment(app, "diagFragVoice"));
		assertEquals(0, folder.list().length);
		// The main menu closed when voice was chosen, so it is reopened from the action bar.
		menu(R.id.menu);
		mainMenu(R.id.voice);
		ShadowToast.reset();
		speak(); // heard nothing
		assertEquals(string(R.string.no_voice), warning());
		assertNull(fragment(app, "diagFragVoice"));
		assertEquals(0, folder.list().length);
		menu(R.id.menu);
		mainMenu(R.id.voice);
		speak("shop text milk and eggs");
		// The word before "text" becomes the title and everything after "text" becomes the body,
		// leading space kept: "shop text milk and eggs" gives shop.txt containing " milk and
		// eggs".
		assertEquals(" milk and eggs", read("shop.txt"));
		assertEquals("shop.txt", ((FolderFragment) shown()).getListAdapter().getItem(0));
	}

	@Test
	public void voiceFromTheViewerAppendsAndFromTheEditorInsertsAtTheCursor() throws Exception {
		start("plan.txt", "first");
		tap("plan.txt");
		menu(R.id.voice);
		speak("second");
		// In the viewer, the spoken words are appended after a blank line and saved straight to
		// the file.
		assertEquals("first\n\nsecond", read("plan.txt"));
		NoteViewFragment viewer = (NoteViewFragment) shown();
		assertEquals("first\n\nsecond\n", viewer.noteText.getText().toString());

		menu(R.id.edit);
		NoteEditFragment editor = (NoteEditFragment) shown();
		// Position 5 is just after "first".
		editor.bodyInput.setSelection(5);
		menu(R.id.voice);
		speak(" and");
		// In the editor, the words are inserted at the cursor and the file is saved; the trailing
		// newline comes from the text the viewer handed to the editor.
		assertEquals("first and\n\nsecond\n", read("plan.txt"));
		assertEquals("first and\n\nsecond\n", ((NoteEditFragment) shown()).bodyInput.getText().toString());
	}

	@Test
	public void cryptoTextRoundTripWithAKeyFromThePasswordAlone() throws Exception {
		// The same password gives the same key on every call and every run: a note encrypted
		// before still opens.
		String hex = "199AD2FB2623C13E1E6CAE1F429C21AC";
		// The comparison is case-sensitive, so `encryptString` must return this exact upper-case
		// hex.
		assertEquals(hex, CryptoUtil.encryptString("pw", "a note"));
		assertEquals("a note", CryptoUtil.decryptString("pw", hex));
	}

	@Test
	public void cryptoBitmapRoundTrip() throws Exception {
		// A 40×30 bitmap filled with opaque red.
		Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(Color.RED);
		Bitmap back = CryptoUtil.decryptBitmap("pw", CryptoUtil.encryptBitmap("pw", bmp));
		assertEquals(40, back.getWidth());
		assertEquals(30, back.getHeight());
		int pixel = back.getPixel(20, 15);
		// Checks the centre pixel with a tolerance rather than exact equality, so a slightly lossy
		// round trip still passes.
		assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);
	}

	/**
	 * A wrong password fails with BadPaddingException instead of returning altered text.
	 */
	@Test(expected = javax.crypto.BadPaddingException.class)
	public void cryptoRefusesAWrongPassword() throws Exception {
		CryptoUtil.decryptString("wrong", CryptoUtil.encryptString("pw", "a note"));
	}
}
