/*
 * Robolectric tests of the month calendar. Each test opens it from the main menu, steps between
 * months with prev and next, and reads the day buttons btn1..btn42. A day's note is a file
 * root/calendar/<year-month>/<year-month-day> with no leading zeros, and a day whose file exists
 * gets the MARKED background. A tap opens NoteEditDialog. A long press opens DeleteNoteDialog or,
 * for a day without a note, a warning. hold waits out the real long-press timeout on the looper.
 */
package com.obrovel.photomail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;

public class CalendarTest extends AppTest {
	/**
	 * Background colours asserted for a day with a note file (MARKED) and a day without one
	 * (PLAIN).
	 */
	private static final int MARKED = 0xff00ff00, PLAIN = 0xffcccccc;
	/**
	 * Month name strings indexed by 0-based Calendar month, to build the expected month title.
	 */
	private static final int[] MONTHS = { R.string.january, R.string.february, R.string.march, R.string.april,
			R.string.may, R.string.june, R.string.july, R.string.august, R.string.september, R.string.october,
			R.string.november, R.string.december };
	private MainActivity activity;

	/** First run: the main menu is up, and its calendar button shows this month. */
	private View openCalendar() {
		activity = startApp();
		((DialogFragment) fragment(activity, "diagFragInfo")).dismiss();
		((DialogFragment) fragment(activity, "diagFragMenu")).getView().findViewById(R.id.calendar).performClick();
		idle();
		return grid();
	}

	private View grid() {
		return activity.getFragmentManager().findFragmentById(R.id.note).getView();
	}

	/** Steps with prev / next from the shown month to the given month (0-based). */
	private View showMonth(int year, int month) {
		View grid = grid();
		int shown = ((CalendarFragment) activity.getFragmentManager().findFragmentById(R.id.note)).month;
		// Whole months from the shown month to the target. From December 2025 (11) to February
		// 2024 (1): (2024 - 2025) * 12 + 1 - 11 = -22, which means 22 taps on prev.
		int steps = (year - Integer.parseInt(text(grid, R.id.yeartitle))) * 12 + month - shown;
		for (; steps > 0; steps--)
			grid.findViewById(R.id.next).performClick();
		for (; steps < 0; steps++)
			grid.findViewById(R.id.prev).performClick();
		return grid;
	}

	private static Button cell(View grid, int i) {
		try {
			// Looks up R.id.btn<i> by reflection; an id the layout lacks raises
			// NoSuchFieldException, rethrown as AssertionError.
			return (Button) grid.findViewById(R.id.class.getField("btn" + i).getInt(null));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The cell that shows the given day of the shown month. */
	private static Button day(View grid, int day) {
		// Takes the first cell whose text equals the day number and throws when none does.
		for (int i = 1; i <= 42; i++)
			if (cell(grid, i).getText().toString().equals(Integer.toString(day)))
				return cell(grid, i);
		throw new AssertionError("no day " + day);
	}

	private static int color(Button b) {
		// The cell's background must be a ColorDrawable, or this cast fails.
		return ((ColorDrawable) b.getBackground()).getColor();
	}

	private String title(View grid) {
		return text(grid, R.id.monthtitle) + " " + text(grid, R.id.yeartitle);
	}

	private String month(int month, int year) {
		return activity.getString(MONTHS[month]) + " " + year;
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private File note(String name) {
		// The folder is the name up to its last dash: "2024-12-25" maps to
		// calendar/2024-12/2024-12-25.
		return new File(root, "calendar/" + name.substring(0, name.lastIndexOf('-')) + "/" + name);
	}

	private static void write(File f, String s) throws Exception {
		f.getParentFile().mkdirs();
		FileWriter w = new FileWriter(f);
		w.write(s);
		w.close();
	}

	private static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), "UTF-8");
	}

	/** Asserts the latest dialog tagged diagFragInfo is the calendar help. */
	private void assertCalendarHelp() {
		idle();
		HelpDialog help = fragment(activity, "diagFragInfo");
		assertEquals(activity.getString(R.string.calend), text(help.getView(), R.id.title));
		assertEquals(activity.getString(R.string.hlp_calendrier), text(help.getView(), R.id.info));
	}

	/** Holds a finger on the day past the long-press time, then lifts it. */
	private NoteEditDialog hold(Button day) {
		// DOWN, then the clock runs past the long-press timeout so the pending long-press check
		// fires, then UP.
		day.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
		day.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 5, 5, 0));
		idle();
		// Returns the edit dialog if one opened; the long-press tests expect null here.
		return fragment(activity, "diagFragCalend");
	}

	private NoteEditDialog tap(Button day) {
		day.performClick();
		idle();
		return fragment(activity, "diagFragCalend");
	}

	@Test
	public void theGridShowsThisMonthFromItsFirstWeekdayAndMarksDaysWithANote() throws Exception {
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH);
		// Calendar months are 0-based, so month + 1 gives the month number used in the file name.
		write(note(year + "-" + (month + 1) + "-1"), "x");
		View grid = openCalendar();
		assertEquals(Integer.toString(now.get(Calendar.DAY_OF_MONTH)), text(grid, R.id.daytitle));
		now.set(Calendar.DAY_OF_MONTH, 1);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and day 1 sits in the cell with
		// that number.
		int first = now.get(Calendar.DAY_OF_WEEK);
		assertEquals(month(month, year), title(grid));
		assertEquals("1", cell(grid, first).getText().toString());
		assertEquals(MARKED, color(cell(grid, first)));
		assertEquals(PLAIN, color(day(grid, 2)));
		// Cells before day 1 are INVISIBLE, so cell 1 is visible only when the month starts on a
		// Sunday.
		assertEquals(first == 1 ? View.VISIBLE : View.INVISIBLE, cell(grid, 1).getVisibility());
		assertEquals("", text(showMonth(year - 1, month), R.id.daytitle)); // today is not in last year's month
	}

	@Test
	public void prevAndNextCrossTheTurnOfTheYearBothWays() throws Exception {
		write(note("2024-12-25"), "x");
		write(note("2025-1-1"), "x");
		openCalendar();
		// Steps back from today's month to December 2024.
		View grid = showMonth(2024, 11);
		assertEquals(month(11, 2024), title(grid));
		assertEquals(MARKED, color(day(grid, 25)));
		grid.findViewById(R.id.next).performClick();
		assertEquals(month(0, 2025), title(grid));
		assertEquals("1", cell(grid, 4).getText().toString()); // a Wednesday
		assertEquals(MARKED, color(day(grid, 1)));
		// January 25 has no file, so it stays plain even though December 25 has one.
		assertEquals(PLAIN, color(day(grid, 25)));
		grid.findViewById(R.id.prev).performClick();
		assertEquals(month(11, 2024), title(grid));
		assertEquals("1", cell(grid, 1).getText().toString()); // a Sunday
	}

	@Test
	public void tapADayEditsItsNoteSaveWritesItCancelKeepsItHelpExplains() throws Exception {
		Calendar now = Calendar.getInstance();
		String name = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-3";
		NoteEditDialog edit = tap(day(openCalendar(), 3));
		// The dialog title is the file name, year-month-day with no leading zeros.
		assertEquals(name, text(edit.getView(), R.id.title_txt));
		EditText input = (EditText) edit.getView().findViewById(R.id.txt);
		assertEquals("", input.getText().toString());
		input.setText("Dentist at 9");
		// btn3 saves; the file then holds exactly the typed text with no newline added.
		edit.getView().findViewById(R.id.btn3).performClick();
		idle();
		assertEquals("Dentist at 9", read(note(name)));
		assertFalse(edit.isAdded());
		assertEquals(MARKED, color(day(grid(), 3)));

		edit = tap(day(grid(), 3));
		input = (EditText) edit.getView().findViewById(R.id.txt);
		// Reading the note back ends each line with a newline, so the editor shows one after the
		// text.
		assertEquals("Dentist at 9\n", input.getText().toString());
		input.setText("changed");
		// btn1 cancels: the dialog closes and the file keeps its earlier text.
		edit.getView().findViewById(R.id.btn1).performClick();
		idle();
		assertFalse(edit.isAdded());
		assertEquals("Dentist at 9", read(note(name)));

		edit = tap(day(grid(), 3));
		// btn2 opens the calendar help.
		edit.getView().findViewById(R.id.btn2).performClick();
		assertCalendarHelp();
	}

	@Test
	public void aBlankNoteIsNotSavedAndTheDialogStays() throws Exception {
		NoteEditDialog edit = tap(day(openCalendar(), 4));
		((EditText) edit.getView().findViewById(R.id.txt)).setText("  \n ");
		// Whitespace-only text counts as blank: the dialog stays and the calendar folder, which
		// already exists, stays empty.
		edit.getView().findViewById(R.id.btn3).performClick();
		idle();
		assertTrue(edit.isAdded());
		assertFalse(new File(root, "calendar").list().length > 0);
	}

	@Test
	public void longPressDeletesADaysNoteOnConfirmAndWarnsForADayWithout() throws Exception {
		Calendar now = Calendar.getInstance();
		File kept = note(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-2");
		write(kept, "x");
		View grid = openCalendar();
		assertNull(hold(day(grid, 5))); // only the warning, no editor on release
		assertEquals(activity.getString(R.string.no_calend),
				text(ShadowToast.getLatestToast().getView(), R.id.text).trim());
		assertNull(fragment(activity, "diagFragDelete"));

		// Day 2 has a note, so holding it opens the delete dialog for that file's path and btn2
		// deletes it.
		assertNull(hold(day(grid, 2)));
		DeleteNoteDialog delete = fragment(activity, "diagFragDelete");
		assertEquals(kept.getPath(), delete.notePath);
		delete.getView().findViewById(R.id.btn2).performClick();
		idle();
		assertFalse(kept.exists());
	}

	@Test
	public void menuHelpShowsTheCalendarHelp() {
		openCalendar();
		shadowOf(activity).clickMenuItem(R.id.help);
		assertCalendarHelp();
	}

	@Test
	public void aMonthStartsOnItsFirstWeekdayAndHasItsNumberOfDays() {
		openCalendar();
		View grid = showMonth(2024, 1); // leap February from a Thursday
		// A Thursday start is DAY_OF_WEEK 5, so day 1 is btn5, day 29 is btn 5 + 28 = 33, and
		// btn34 onward are hidden.
		assertEquals(View.INVISIBLE, cell(grid, 4).getVisibility());
		assertEquals("1", cell(grid, 5).getText().toString());
		assertEquals("29", cell(grid, 33).getText().toString());
		assertEquals(View.INVISIBLE, cell(grid, 34).getVisibility());
		grid = showMonth(2026, 1); // plain February from a Sunday
		// A Sunday start puts day n in btn n, so 28 days end at btn28.
		assertEquals("1", cell(grid, 1).getText().toString());
		assertEquals("28", cell(grid, 28).getText().toString());
		assertEquals(View.INVISIBLE, cell(grid, 29).getVisibility());
		grid = showMonth(2026, 7); // 31 days from a Saturday
		// A Saturday start is 7, so day 1 is btn7 and day 31 is btn 7 + 30 = 37.
		assertEquals(View.INVISIBLE, cell(grid, 6).getVisibility());
		assertEquals("1", cell(grid, 7).getText().toString());
		assertEquals("31", cell(grid, 37).getText().toString());
	}

	@Test
	public void aDaysFileIsNamedYearMonthDayWithoutLeadingZeros() throws Exception {
		write(note("2024-3-9"), "Spring\n");
		// A zero-padded name does not match, so day 10 stays plain.
		write(note("2024-03-10"), "x");
		openCalendar();
		View grid = showMonth(2024, 2);
		assertEquals(MARKED, color(day(grid, 9)));
		assertEquals(PLAIN, color(day(grid, 10)));
		NoteEditDialog edit = tap(day(grid, 9));
		assertEquals("2024-3-9", text(edit.getView(), R.id.title_txt));
		// A file that already ends with a newline shows just that one, not a second.
		assertEquals("Spring\n", ((EditText) edit.getView().findViewById(R.id.txt)).getText().toString());
	}
}
