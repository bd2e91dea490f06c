/*
 * Robolectric tests of recording and playback. Each test starts the app, closes the start-up help,
 * and opens the recorder or plays a file chosen from a list. The shadow MediaPlayer and
 * MediaRecorder write no audio. media therefore creates the file and registers its length, and
 * record makes the file the recorder would have written. Time moves only through pass, which fires
 * timer ticks and playback completion. call changes the telephony state to check what the recorder
 * and player do when a phone call comes in.
 */
package com.obrovel.photomail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

public class AudioTest extends AppTest {
	private MainActivity activity;
	/**
	 * Kept so a test can recreate the activity the way a screen turn does.
	 */
	private ActivityController<MainActivity> app;

	/** First run, with the start-up help closed: the main menu is up over the folder list. */
	private DialogFragment start() {
		app = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		activity = app.get();
		((DialogFragment) fragment(activity, "diagFragInfo")).dismiss();
		// The help dialog has just been dismissed; the menu dialog is still up and is returned so
		// callers can press its buttons or dismiss it.
		return fragment(activity, "diagFragMenu");
	}

	private AudioFragment openRecorder() {
		start().getView().findViewById(R.id.audio).performClick();
		// Lets the fragment transaction commit so that shown returns the recorder rather than the
		// previous pane.
		idle();
		return (AudioFragment) shown();
	}

	private Fragment shown() {
		// Whatever fragment fills the note pane right now; each test casts it to the type it
		// expects there.
		return activity.getFragmentManager().findFragmentById(R.id.note);
	}

	/** A file of the given length as the device's player would find it. */
	private static File media(File file, int millis) throws Exception {
		file.getParentFile().mkdirs();
		// The file stays empty; only the length registered below gives the shadow player something
		// to open.
		file.createNewFile();
		// ShadowMediaPlayer knows a source only once addMediaInfo has registered it; MediaInfo
		// takes the length in ms and a preparation delay, here 0.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(millis, 0));
		return file;
	}

	private static void pass(long millis) {
		// Advances the shadow clock and runs every main-looper task falling due in that span, such
		// as timer updates and the end of playback.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static int icon(View view) {
		// Icons are compared by the resource id the drawable was created from, e.g.
		// R.drawable.play against R.drawable.pause.
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private void call(int state) {
		// The shadow passes the new state to listeners registered with the telephony manager; idle
		// then runs whatever they post.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
		idle();
	}

	/** Taps the row of the list that ends with the name. */
	private static void tap(ListView list, String name) {
		ListAdapter rows = list.getAdapter();
		// Matches with endsWith because a row's text may hold more than the bare name; the first
		// match wins and later ones are ignored.
		for (int i = 0; i < rows.getCount(); i++)
			if (String.valueOf(rows.getItem(i)).endsWith(name)) {
				// Goes through the list's item click listener as a real tap would, then idle lets
				// the resulting transaction commit.
				shadowOf(list).performItemClick(i);
				idle();
				return;
			}
		throw new AssertionError("no row " + name);
	}

	/** Starts with the file in the first folder and taps it in the folder list. */
	private AudioPlayFragment playFromFolder(String name, int millis) throws Exception {
		// Created before start so that the folder list already contains it when it is first built.
		media(new File(root, "Folder/" + name), millis);
		// Dismissing the menu uncovers the folder list that start put in the note pane.
		start().dismiss();
		idle();
		tap(((FolderFragment) shown()).getListView(), name);
		return (AudioPlayFragment) shown();
	}

	/** Records a take; the device's recorder would have written the file. */
	private File record(AudioFragment audio) throws Exception {
		// The first tap starts recording; nothing is written under the shadow, so media creates
		// the take at currentPath with a 3000 ms length.
		audio.getView().findViewById(R.id.record_stop).performClick();
		return media(new File(audio.currentPath), 3000);
	}

	private void assertHelp(int text) {
		// Goes through the activity's options-item handling, as a tap on the action bar would.
		shadowOf(activity).clickMenuItem(R.id.help);
		idle();
		// The help dialog reuses the diagFragInfo tag of the start-up help, so this finds the one
		// just opened.
		HelpDialog help = fragment(activity, "diagFragInfo");
		assertEquals(activity.getString(text), text(help.getView(), R.id.info));
	}

	@Test
	public void recordToggleRecordsATimestampTakeAndPlayPausePlaysItBack() throws Exception {
		AudioFragment audio = openRecorder();
		View screen = audio.getView();
		File take = record(audio);
		// A new take goes straight into root/Folder, named from digits, dots and dashes plus .3gp,
		// before the user picks any name.
		assertEquals(new File(root, "Folder"), take.getParentFile());
		assertTrue(take.getName(), take.getName().matches("[0-9.-]+\\.3gp"));
		assertEquals(take.getPath(), shadowOf(audio.recorder).getOutputPath());
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(audio.recorder).getState());
		// After 3000 ms the label reads 0:03: minutes, a colon, then two-digit seconds.
		pass(3000);
		assertEquals("0:03", audio.timerLabel.getText().toString());
		assertFalse(screen.findViewById(R.id.play_pause).isShown()); // play and save hide with their words

		// The second tap stops the take: the recorder is released and the play button becomes
		// visible.
		screen.findViewById(R.id.record_stop).performClick();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(audio.recorder).getState());
		assertTrue(screen.findViewById(R.id.play_pause).isShown());
		screen.findViewById(R.id.play_pause).performClick();
		assertTrue(audio.player.isPlaying());
		assertEquals(R.drawable.pause, icon(screen.findViewById(R.id.play_pause)));
		// The take was registered as 3000 ms, so 3500 ms runs past its end; completion stops the
		// player and restores the play icon.
		pass(3500);
		assertFalse(audio.player.isPlaying());
		assertEquals(R.drawable.play, icon(screen.findViewById(R.id.play_pause)));
	}

	@Test
	public void theTakeIsSavedUnderANameThatTheFolderListShowsAndPlays() throws Exception {
		AudioFragment audio = openRecorder();
		File take = record(audio);
		// The take must be stopped before Save is offered.
		audio.getView().findViewById(R.id.record_stop).performClick();
		audio.getView().findViewById(R.id.save).performClick();
		assertTrue(audio.saveDialog.isShowing());
		// An empty name only brings the no_save toast; the dialog stays open for another try.
		audio.saveDialog.findViewById(R.id.btn2).performClick();
		assertEquals(activity.getString(R.string.no_save), text(ShadowToast.getLatestToast().getView(), R.id.text).trim());
		assertTrue(audio.saveDialog.isShowing());

		((EditText) audio.saveDialog.findViewById(R.id.txt)).setText(" memo ");
		// With " memo " typed, the saved file is memo.3gp, so the surrounding spaces are trimmed.
		audio.saveDialog.findViewById(R.id.btn2).performClick();
		idle();
		File memo = new File(root, "Folder/memo.3gp");
		assertTrue(memo.exists());
		// The take is moved, not copied: the timestamp-named file no longer exists.
		assertFalse(take.exists());
		assertFalse(audio.saveDialog.isShowing());
		// memo.3gp needs its own registered length before the player can open it from the list.
		media(memo, 2000);
		tap(((FolderFragment) shown()).getListView(), "memo.3gp");
		assertTrue(AudioPlayFragment.player.isPlaying());
		// The player's title shows the name without its .3gp extension.
		assertEquals("memo", text(shown().getView(), R.id.title));
	}

	@Test
	public void aTakeSavedUnderATakenNameWarnsAndKeepsBothAndUnderItsOwnNameIsKept() throws Exception {
		File memo = new File(root, "Folder/memo.3gp");
		memo.getParentFile().mkdirs();
		// Known bytes in an existing memo.3gp prove below that a clashing save leaves it
		// unchanged.
		Files.write(memo.toPath(), "the older memo".getBytes());
		AudioFragment audio = openRecorder();
		File take = record(audio);
		audio.getView().findViewById(R.id.record_stop).performClick();
		audio.getView().findViewById(R.id.save).performClick();
		((EditText) audio.saveDialog.findViewById(R.id.txt)).setText("memo");
		audio.saveDialog.findViewById(R.id.btn2).performClick();
		idle();
		// A taken name gives the othernote toast; the old file, the take and the recorder screen
		// all stay as they were.
		assertEquals(activity.getString(R.string.othernote), text(ShadowToast.getLatestToast().getView(), R.id.text).trim());
		assertEquals("the older memo", new String(Files.readAllBytes(memo.toPath())));
		assertTrue(take.exists());
		assertTrue(shown() == audio);

		audio.getView().findViewById(R.id.save).performClick();
		((EditText) audio.saveDialog.findViewById(R.id.txt)).setText(take.getName().replace(".3gp", ""));
		// Saving under the take's own name keeps the file where it is and returns to the folder
		// list.
		audio.saveDialog.findViewById(R.id.btn2).performClick();
		idle();
		assertTrue(take.exists());
		assertTrue(shown() instanceof FolderFragment);
	}

	@Test
	public void cancelDeletesTheTakeAndGoesBackToTheFolder() throws Exception {
		AudioFragment audio = openRecorder();
		File take = record(audio);
		// Cancel is pressed while the take is still recording.
		audio.getView().findViewById(R.id.cancel).performClick();
		idle();
		assertFalse(audio.recording);
		assertFalse(take.exists());
		assertTrue(shown() instanceof FolderFragment);
		call(TelephonyManager.CALL_STATE_RINGING); // the recorder no longer listens
		assertTrue(shown() instanceof FolderFragment);
	}

	@Test
	public void aCallWhileRecordingStopsTheRecorderAndDiscardsTheTake() throws Exception {
		AudioFragment audio = openRecorder();
		File take = record(audio);
		// A ringing call mid-take releases the recorder, deletes the take and returns to the
		// folder list, just as cancel does.
		call(TelephonyManager.CALL_STATE_RINGING);
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(audio.recorder).getState());
		assertFalse(take.exists());
		assertTrue(shown() instanceof FolderFragment);
	}

	@Test
	public void aTappedFilePlaysItsSeekBarFollowsAndSeeksAndBackStopsIt() throws Exception {
		AudioPlayFragment play = playFromFolder("song.mp3", 10000);
		View button = play.getView().findViewById(R.id.button_play_pause);
		SeekBar bar = (SeekBar) play.getView().findViewById(R.id.SeekBarTestPlay);
		assertTrue(AudioPlayFragment.player.isPlaying());
		assertEquals(R.drawable.pause, icon(button));
		pass(1000);
		// 1000 ms into a 10000 ms file: 1000 * 100 / 10000 = 10 percent.
		assertEquals(10, bar.getProgress());
		assertEquals("0:01", play.timerLabel.getText().toString());

		long now = SystemClock.uptimeMillis();
		// DOWN and UP at 80% of the bar's width act as a tap that seeks.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.8f, 5, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() * 0.8f, 5, 0));
		idle();
		assertTrue(bar.getProgress() > 60);
		// One percent of 10000 ms is 100 ms, so progress 80 means position 8000.
		assertEquals(bar.getProgress() * 100, AudioPlayFragment.player.getCurrentPosition());

		button.performClick();
		assertFalse(AudioPlayFragment.player.isPlaying());
		assertEquals(R.drawable.play, icon(button));
		button.performClick();
		assertTrue(AudioPlayFragment.player.isPlaying());
		// From a position above 6000 ms, a further 4000 ms passes the 10000 ms end, so playback
		// completes and the icon goes back to play.
		pass(4000);
		assertFalse(AudioPlayFragment.player.isPlaying());
		assertEquals(R.drawable.play, icon(button));

		// Playback is running again when cancel is pressed; cancel still clears the static player.
		button.performClick();
		play.getView().findViewById(R.id.cancel).performClick();
		idle();
		assertNull(AudioPlayFragment.player);
		assertTrue(shown() instanceof FolderFragment);
		call(TelephonyManager.CALL_STATE_RINGING); // the player no longer listens
		// After cancel, a call leaves the activity running, whereas aCallDuringPlaybackStopsIt
		// shows a call during playback finishing it.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void afterTheDeleteDialogStoppedPlaybackTheSeekBarAndATurnOfTheScreenLeaveTheAppRunning() throws Exception {
		AudioPlayFragment play = playFromFolder("song.mp3", 10000);
		SeekBar bar = (SeekBar) play.getView().findViewById(R.id.SeekBarTestPlay);
		// Opening Delete already stops playback; btn1 then closes the dialog without deleting, as
		// the file check at the end shows.
		shadowOf(activity).clickMenuItem(R.id.delete);
		idle();
		((DeleteNoteDialog) fragment(activity, "diagFragDelete")).getView().findViewById(R.id.btn1).performClick();
		idle();
		long now = SystemClock.uptimeMillis();
		// A seek after playback was stopped must not crash, and the player screen stays shown.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.5f, 5, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() * 0.5f, 5, 0));
		idle();
		assertTrue(shown() == play);

		app.recreate(); // the screen turns
		idle();
		// Once recreated, the note pane holds the folder list again and no static player is left
		// over.
		assertTrue(app.get().getFragmentManager().findFragmentById(R.id.note) instanceof FolderFragment);
		assertNull(AudioPlayFragment.player);
		assertTrue(new File(root, "Folder/song.mp3").exists());
	}

	@Test
	public void aFileTappedInTheSdCardBrowserPlays() throws Exception {
		// The browser opens at the card's root, which AppSettings fixes once for the whole run.
		media(new File(new File(AppSettings.externalRootDir.getPath()), "tune.ogg"), 5000);
		// The menu's sdcard button opens the card browser in the note pane.
		start().getView().findViewById(R.id.sdcard).performClick();
		idle();
		tap(((FolderViewFragment) shown()).getListView(), "tune.ogg");
		assertTrue(shown() instanceof AudioPlayFragment);
		assertTrue(AudioPlayFragment.player.isPlaying());
	}

	@Test
	public void aCallDuringPlaybackStopsIt() throws Exception {
		playFromFolder("song.3gp", 10000);
		// Off-hook during playback clears the player and finishes the activity, unlike a call
		// after cancel.
		call(TelephonyManager.CALL_STATE_OFFHOOK);
		assertNull(AudioPlayFragment.player);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void thePlayerMenuDeletesTheFileAndShowsHelp() throws Exception {
		playFromFolder("song.mp3", 10000);
		// Help while playing shows hlp_audio_listen, not the recorder's help text.
		assertHelp(R.string.hlp_audio_listen);
		shadowOf(activity).clickMenuItem(R.id.delete);
		idle();
		// The player is released as soon as the delete dialog opens, before any choice is made.
		assertNull(AudioPlayFragment.player);
		DeleteNoteDialog delete = fragment(activity, "diagFragDelete");
		// btn2 confirms: the file is removed and the folder list returns.
		delete.getView().findViewById(R.id.btn2).performClick();
		idle();
		assertFalse(new File(root, "Folder/song.mp3").exists());
		assertTrue(shown() instanceof FolderFragment);
	}

	@Test
	public void theRecorderMenuShowsHelp() {
		openRecorder();
		assertHelp(R.string.hlp_audio_record);
	}

	@Test
	public void theTimeShownWhileRecordingIsMinutesAndTwoDigitSeconds() throws Exception {
		AudioFragment audio = openRecorder();
		record(audio);
		// 9500 ms shows 0:09, so seconds are cut down, not rounded.
		pass(9500);
		assertEquals("0:09", audio.timerLabel.getText().toString());
		// 65500 ms in all is 1 minute 5 seconds, shown as 1:05 with two-digit seconds.
		pass(56000);
		assertEquals("1:05", audio.timerLabel.getText().toString());
	}

	@Test
	public void theSeekBarShowsThePositionAsAWholePercentOfTheLength() throws Exception {
		// A 7000 ms file gives progress values that are not whole numbers.
		AudioPlayFragment play = playFromFolder("song.mp3", 7000);
		SeekBar bar = (SeekBar) play.getView().findViewById(R.id.SeekBarTestPlay);
		pass(1000);
		// 1000 * 100 / 7000 = 14.28, shown as 14, so the percent is rounded down.
		assertEquals(14, bar.getProgress());
		pass(1000);
		// 2000 * 100 / 7000 = 28.57, shown as 28, not 29.
		assertEquals(28, bar.getProgress());
	}
}
