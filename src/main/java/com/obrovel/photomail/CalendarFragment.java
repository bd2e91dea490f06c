/*
 * Shows one month as a grid of 42 day buttons, painting each day by whether a note file exists for
 * it. onCreateView binds the views and gives every listener this fragment. It then sets year and
 * month to the current ones with the day fixed at 1, and calls refreshCalendar. refreshCalendar
 * finds the weekday of the 1st, writes day numbers into cellTexts, hides unused cells and calls
 * updateDayColors. The note dialogs and the colouring all build file names from the same year,
 * month + 1 and cell-text pattern.
 */
package com.obrovel.photomail;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.util.Calendar;

//fragment affichant le calendrier mensuel des notes
public class CalendarFragment extends Fragment {
	/**
	 * Header views: the localized month name, the year, and today's day number, which is shown
	 * only while the current month is displayed.
	 */
	private TextView dayTitle, monthTitle, yearTitle;
	/**
	 * The 42 grid cells, numbered in reading order. A month whose 1st falls on Calendar weekday w
	 * (1 = Sunday … 7 = Saturday) puts day 1 in cell w.
	 */
	private Button dayButton1, dayButton2, dayButton3, dayButton4, dayButton5,
			dayButton6, dayButton7, dayButton8, dayButton9, dayButton10,
			dayButton11, dayButton12, dayButton13, dayButton14, dayButton15,
			dayButton16, dayButton17, dayButton18, dayButton19, dayButton20,
			dayButton21, dayButton22, dayButton23, dayButton24, dayButton25,
			dayButton26, dayButton27, dayButton28, dayButton29, dayButton30,
			dayButton31, dayButton32, dayButton33, dayButton34, dayButton35,
			dayButton36, dayButton37, dayButton38, dayButton39, dayButton40,
			dayButton41, dayButton42;
	/**
	 * Scratch file handle shared by confirmDeleteNote and updateDayColors. Each call overwrites
	 * it, so it holds no lasting meaning between calls.
	 */
	private File noteFile;
	/**
	 * Created in onCreateView before the first refreshCalendar call. computeFirstWeekday needs it
	 * to be non-null.
	 */
	private Calendar calendar;
	private int year = 0;
	/**
	 * Zero-based like Calendar.MONTH, and replaced in onCreateView before any refresh. It is
	 * package-private, and computeFirstWeekday rolls the values -1 and 12 into the previous or
	 * next year.
	 */
	int month = 99;
	/**
	 * dayOfMonth is forced to 1 in onCreateView, so the weekday computed from these fields is
	 * always that of the month's first day.
	 */
	private int dayOfMonth = 0, hour = 0, minute = 0;
	/**
	 * After refreshCalendar, daysInMonth holds the exclusive end index of the filled cells, not
	 * the month length. For example, a 31-day month starting on Tuesday leaves 34. It is
	 * recomputed from month on every refresh.
	 */
	private int daysInMonth = 0, nextDayNumber = 1, firstWeekday = 0;
	/**
	 * colorMarked paints cells whose note file exists, and colorDefault paints all others.
	 */
	private int colorDefault = Color.LTGRAY, colorText = Color.BLACK,
			colorMarked = Color.GREEN;
	/**
	 * Filled by computeFirstWeekday and copied into the title views by refreshCalendar.
	 */
	private String monthName, yearText;
	/**
	 * Text for each cell, indexed 1 to 42, with index 0 unused. Cells outside the month hold a
	 * single space. updateDayColors builds file names from these strings.
	 */
	String[] cellTexts;

	//créé une nouvelle instance du fragment
	public static CalendarFragment newInstance(Bundle args) {
		// Builds the fragment and stores the given bundle as its arguments.
		CalendarFragment fragment = new CalendarFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Opens the note editor for one entry of the displayed month. It passes the name
	 * "year-(month+1)-noteName", which is the same pattern updateDayColors uses, so March 2024
	 * with "5" gives "2024-3-5".
	 */
	void showNewNoteDialog(String noteName) {
		// Any exception while building or showing the dialog is caught and ignored. Nothing is
		// shown to the user in that case.
		try {
			String fileName = Integer.toString(year) + "-" + Integer.toString(month + 1) + "-" + noteName;
			Bundle bdl = new Bundle();
			bdl.putString("fileName", fileName);
			NoteEditDialog noteEditFrag = new NoteEditDialog();
			noteEditFrag.setArguments(bdl);
			noteEditFrag.show(getFragmentManager(), "diagFragCalend");

		} catch (Exception e) {
		}
	}

	/**
	 * Asks for confirmation before deleting the note file for one entry of the displayed month. If
	 * no such file exists, it shows a warning toast instead.
	 */
	final void confirmDeleteNote(String noteName) {
		String noteFullName = Integer.toString(year) + "-" + Integer.toString(month + 1) + "-" + noteName;
		// The folder is everything before the last dash. For "2024-3-5" that gives "2024-3", which
		// matches the folder updateDayColors checks. A dash inside noteName moves the split into
		// the name.
		String subFolderName = noteFullName.substring(0,noteFullName.lastIndexOf("-"));
		// The path is calendarDir/"year-month"/"year-month-name", so the existence test below
		// looks at the same file whose presence turns the cell green.
		noteFile = new File(AppSettings.calendarDir, subFolderName + "/"+noteFullName);
		if (noteFile.exists()) {
			Bundle bdl = new Bundle();
			// The delete dialog receives the full path and a display name derived from the full
			// note name.
			bdl.putString("notePath", noteFile.getPath());
			bdl.putString("noteName", AppUtils.getBaseName(noteFullName));
			DeleteNoteDialog noteDeleteFrag = new DeleteNoteDialog();
			noteDeleteFrag.setArguments(bdl);
			noteDeleteFrag.show(getFragmentManager(), "diagFragDelete");
		} else {
			AppUtils.showWarningToast(getActivity(), getActivity(), getString(R.string.no_calend));
		}
	}

	/**
	 * Normalizes month and year, sets monthName and yearText, and returns Calendar.DAY_OF_WEEK for
	 * year, month, dayOfMonth. The result runs from 1 (Sunday) to 7 (Saturday), and
	 * refreshCalendar's switch cases match these values.
	 */
	private int computeFirstWeekday() {
		int monIndex = 0;
		// A month stepped below January or past December is rolled into the neighbouring year
		// here. This changes the fields themselves, so later name building sees the corrected
		// values. For example, month -1 in 2024 becomes month 11 in 2023.
		if (month == -1) {
			month = 11;
			year = year - 1;
		}
		if (month == 12) {
			month = 0;
			year = year + 1;
		}
		yearText = Integer.toString(year);
		// monIndex always equals month for 0 to 11. If month were outside that range after the
		// wrap, monIndex would stay 0 and monthName would keep its previous value.
		switch (month) {
		case 0:
			monIndex = 0;
			monthName = getString(R.string.january);
			break;
		case 1:
			monIndex = 1;
			monthName = getString(R.string.february);
			break;
		case 2:
			monIndex = 2;
			monthName = getString(R.string.march);
			break;
		case 3:
			monIndex = 3;
			monthName = getString(R.string.april);
			break;
		case 4:
			monIndex = 4;
			monthName = getString(R.string.may);
			break;
		case 5:
			monIndex = 5;
			monthName = getString(R.string.june);
			break;
		case 6:
			monIndex = 6;
			monthName = getString(R.string.july);
			break;
		case 7:
			monIndex = 7;
			monthName = getString(R.string.august);
			break;
		case 8:
			monIndex = 8;
			monthName = getString(R.string.september);
			break;
		case 9:
			monIndex = 9;
			monthName = getString(R.string.october);
			break;
		case 10:
			monIndex = 10;
			monthName = getString(R.string.november);
			break;
		case 11:
			monIndex = 11;
			monthName = getString(R.string.december);
			break;
		}

		// hour and minute are set too, but they do not affect the weekday. Only year, month and
		// day (always 1) decide the result.
		calendar.set(year, monIndex, dayOfMonth, hour, minute);
		return calendar.get(Calendar.DAY_OF_WEEK);
	}

	// Sets calendar for selected look.
	// Is called once each displayed calendar page.
	public void refreshCalendar() {
		// Day numbering restarts at 1 on every refresh. Each switch branch advances this counter
		// once per filled cell.
		nextDayNumber = 1;
		// This must run before the titles are set and before daysInMonth is computed, because it
		// applies the -1/12 rollover to month and year and fills monthName and yearText.
		firstWeekday = computeFirstWeekday();
		// Blanks every cell first, so day numbers from the previously shown month do not linger in
		// cells the new month leaves empty.
		for (int i = 1; i < 43; i++)
			cellTexts[i] = " ";
		// Restores the buttons a branch below may have hidden last time. Branches hide only cells
		// 1 to 6 (leading gap) and 29 to 42 (trailing gap), so buttons 7 to 23 never need
		// resetting.
		dayButton1.setVisibility(View.VISIBLE);
		dayButton2.setVisibility(View.VISIBLE);
		dayButton3.setVisibility(View.VISIBLE);
		dayButton4.setVisibility(View.VISIBLE);
		dayButton5.setVisibility(View.VISIBLE);
		dayButton6.setVisibility(View.VISIBLE);
		dayButton24.setVisibility(View.VISIBLE);
		dayButton25.setVisibility(View.VISIBLE);
		dayButton26.setVisibility(View.VISIBLE);
		dayButton27.setVisibility(View.VISIBLE);
		dayButton28.setVisibility(View.VISIBLE);
		dayButton29.setVisibility(View.VISIBLE);
		dayButton30.setVisibility(View.VISIBLE);
		dayButton31.setVisibility(View.VISIBLE);
		dayButton32.setVisibility(View.VISIBLE);
		dayButton33.setVisibility(View.VISIBLE);
		dayButton34.setVisibility(View.VISIBLE);
		dayButton35.setVisibility(View.VISIBLE);
		dayButton36.setVisibility(View.VISIBLE);
		dayButton37.setVisibility(View.VISIBLE);
		dayButton38.setVisibility(View.VISIBLE);
		dayButton39.setVisibility(View.VISIBLE);
		dayButton40.setVisibility(View.VISIBLE);
		dayButton41.setVisibility(View.VISIBLE);
		dayButton42.setVisibility(View.VISIBLE);
		monthTitle.setText(monthName);
		yearTitle.setText(yearText);
		// Today's day number is shown in the title only when the displayed month and year are the
		// current ones. Otherwise the title is empty.
		if (month == Calendar.getInstance().get(Calendar.MONTH)
				&& year == Calendar.getInstance().get(Calendar.YEAR)) {
			dayTitle.setText(Integer.toString(Calendar.getInstance().get(
					Calendar.DAY_OF_MONTH)));
		} else
			dayTitle.setText("");

		// Gregorian month lengths by zero-based month. Every value 0 to 11 matches exactly one of
		// these three tests.
		if (month == 0 || month == 2 || month == 4 || month == 6 || month == 7
				|| month == 9 || month == 11)
			daysInMonth = 31;
		if (month == 1) {
			daysInMonth = 28;
			// Leap rule: 2024 and 2000 give 29 days, while 1900 and 2023 give 28.
			if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0))
				daysInMonth = 29;
		}
		if (month == 3 || month == 5 || month == 8 || month == 10)
			daysInMonth = 30;

		// Each case w hides cells 1 to w-1 and every cell after w + length - 1. It then adds w to
		// daysInMonth and fills cells w up to that exclusive bound with 1, 2, …. For example, a
		// 31-day month starting on Tuesday (w = 3) fills cells 3 to 33 and hides 1, 2 and 34 to
		// 42.
		switch (firstWeekday) {
		case 1:
			// A Sunday start puts the last day in cell equal to the month length. For 30 days,
			// cell 31 is hidden and everything from 32 is hidden below.
			if (daysInMonth == 30)
				dayButton31.setVisibility(View.INVISIBLE);
			if (daysInMonth == 29) {
				dayButton30.setVisibility(View.INVISIBLE);
				dayButton31.setVisibility(View.INVISIBLE);
			}
			if (daysInMonth == 28) {
				dayButton29.setVisibility(View.INVISIBLE);
				dayButton30.setVisibility(View.INVISIBLE);
				dayButton31.setVisibility(View.INVISIBLE);
			}
			dayButton32.setVisibility(View.INVISIBLE);
			dayButton33.setVisibility(View.INVISIBLE);
			dayButton34.setVisibility(View.INVISIBLE);
			dayButton35.setVisibility(View.INVISIBLE);
			dayButton36.setVisibility(View.INVISIBLE);
			dayButton37.setVisibility(View.INVISIBLE);
			dayButton38.setVisibility(View.INVISIBLE);
			dayButton39.setVisibility(View.INVISIBLE);
			dayButton40.setVisibility(View.INVISIBLE);
			dayButton41.setVisibility(View.INVISIBLE);
			dayButton42.setVisibility(View.INVISIBLE);
			// For example, 30 days gives a bound of 31, so the loop fills cells 1 to 30 with "1"
			// to "30".
			daysInMonth += 1;
			for (int i = 1; i < daysInMonth; i++) {
				cellTexts[i] = Integer.toString(nextDayNumber);
				nextDayNumber++;
			}
			break;
		case 2:
			// A Monday start leaves one blank cell, so day 1 lands in cell 2 and a 31-day month
			// ends in cell 32.
			dayButton1.setVisibility(View.INVISIBLE);
			if (daysInMonth == 30)
				dayButton32.setVisibility(View.INVISIBLE);
			if (daysInMonth == 29) {
				dayButton31.setVisibility(View.INVISIBLE);
				dayButton32.setVisibility(View.INVISIBLE);
			}
			if (daysInMonth == 28) {
				dayButton30.setVisibility(View.INVISIBLE);
				dayButton31.setVisibility(View.INVISIBLE);
				dayButton32.setVisibility(View.INVISIBLE);
			}
			dayButton33.setVisibility(View.INVISIBLE);
			dayButton34.setVisibility(View.INVISIBLE);
			dayButton35.setVisibility(View.INVISIBLE);
			dayButton36.setVisibility(View.INVISIBLE);
			dayButton37.setVisibility(View.INVISIBLE);
			dayButton38.setVisibility(View.INVISIBLE);
			dayButton39.setVisibility(View.INVISIBLE);
			dayButton40.setVisibility(View.INVISIBLE);
			dayButton41.setVisibility(View.INVISIBLE);
			dayButton42.setVisibility(View.INVISIBLE);
			// For example, 28 days gives a bound of 30, so cells 2 to 29 get "1" to "28".
			daysInMonth += 2;
			for (int i = 2; i < daysInMonth; i++) {
				cellTexts[i] = Integer.toString(nextDayNumber);
				nextDayNumber++;
			}
			break;
		case 3:
			// A Tuesday start leaves cells 1 and 2 blank, and a 31-day month ends in cell 33.
			dayButton1.setVisibility(View.INVISIBLE);
			dayButton2.setVisibility(View.INVISIBLE);
			if (daysInMonth == 30)
				dayButton33.setVisibility(View.INVISIBLE);
			if (daysInMonth == 29) {
				dayButton32.setVisibility(View.INVISIBLE);
				dayButton33.setVisibility(View.INVISIBLE);
			}
			if (daysInMonth == 28) {
				dayButton31.setVisibility(View.INVISIBLE);
				dayButton32.setVisibility(View.INVISIBLE);
				dayButton33.setVisibility(View.INVISIBLE);
			}
			dayButton34.setVisibility(View.INVISIBLE);
			dayButton35.setVisibility(View.INVISIBLE);
			dayButton36.setVisibility(View.INVISIBLE);
			dayButton37.setVisibility(View.INVISIBLE);
			dayButton38.setVisibility(View.INVISIBLE);
			dayButton39.setVisibility(View.INVISIBLE);
			dayButton40.setVisibility(View.INVISIBLE);
			dayButton41.setVisibility(View.INVISIBLE);
			dayButton42.setVisibility(View.INVISIBLE);
			daysInMonth += 3;
			for (int i = 3; i < daysInMonth; i++) {
				cellTexts[i] = Integer.toString(nextDayNumber);
				nextDayNumber++;
			}
			break;
		case 4:
			// A Wednesday start leaves three blank cells, and a 31-day month ends in cell 34.
			dayButton1.setVisibility(View.INVISIBLE);
			dayButton2.setVisibility(View.INVISIBLE);
			dayButton3.setVisibility(View.INVISIBLE);
			if (daysInMonth == 30)
				dayButton34.setVisibility(View.INVISIBLE);
			if (daysInMonth == 29) {
				dayButton33.setVisibility(View.INVISIBLE);
				dayButton34.setVisibility(View.INVISIBLE);
			}
			if (daysInMonth == 28) {
				dayButton32.setVisibility(View.INVISIBLE);
				dayButton33.setVisibility(View.INVISIBLE);
				dayButton34.setVisibility(View.INVISIBLE);
			}
			dayButton35.setVisibility(View.INVISIBLE);
			dayButton36.setVisibility(View.INVISIBLE);
			dayButton37.setVisibility(View.INVISIBLE);
			dayButton38.setVisibility(View.INVISIBLE);
			dayButton39.setVisibility(View.INVISIBLE);
			dayButton40.setVisibility(View.INVISIBLE);
			dayButton41.setVisibility(View.INVISIBLE);
			dayButton42.setVisibility(View.INVISIBLE);
			daysInMonth += 4;
			for (int i = 4; i < daysInMonth; i++) {
				cellTexts[i] = Integer.toString(nextDayNumber);
				nextDayNumber++;
			}
			break;
		case 5:
			// A Thursday start leaves four blank cells, and a 31-day month ends in cell 35.
			dayButton1.setVisibility(View.INVISIBLE);
			dayButton2.setVisibility(View.INVISIBLE);
			dayButton3.setVisibility(View.INVISIBLE);
			dayButton4.setVisibility(View.INVISIBLE);
			if (daysInMonth == 30)
				dayButton35.setVisibility(View.INVISIBLE);
			if (daysInMonth == 29) {
				dayButton34.setVisibility(View.INVISIBLE);
				dayButton35.setVisibility(View.INVISIBLE);
			}
			if (daysInMonth == 28) {
				dayButton33.setVisibility(View.INVISIBLE);
				dayButton34.setVisibility(View.INVISIBLE);
				dayButton35.setVisibility(View.INVISIBLE);
			}
			dayButton36.setVisibility(View.INVISIBLE);
			dayButton37.setVisibility(View.INVISIBLE);
			dayButton38.setVisibility(View.INVISIBLE);
			dayButton39.setVisibility(View.INVISIBLE);
			dayButton40.setVisibility(View.INVISIBLE);
			dayButton41.setVisibility(View.INVISIBLE);
			dayButton42.setVisibility(View.INVISIBLE);
			daysInMonth += 5;
			for (int i = 5; i < daysInMonth; i++) {
				cellTexts[i] = Integer.toString(nextDayNumber);
				nextDayNumber++;
			}
			break;
		case 6:
			// A Friday start leaves five blank cells, and a 31-day month ends in cell 36.
			dayButton1.setVisibility(View.INVISIBLE);
			dayButton2.setVisibility(View.INVISIBLE);
			dayButton3.setVisibility(View.INVISIBLE);
			dayButton4.setVisibility(View.INVISIBLE);
			dayButton5.setVisibility(View.INVISIBLE);
			if (daysInMonth == 30)
				dayButton36.setVisibility(View.INVISIBLE);
			if (daysInMonth == 29) {
				dayButton35.setVisibility(View.INVISIBLE);
				dayButton36.setVisibility(View.INVISIBLE);
			}
			if (daysInMonth == 28) {
				dayButton34.setVisibility(View.INVISIBLE);
				dayButton35.setVisibility(View.INVISIBLE);
				dayButton36.setVisibility(View.INVISIBLE);
			}
			dayButton37.setVisibility(View.INVISIBLE);
			dayButton38.setVisibility(View.INVISIBLE);
			dayButton39.setVisibility(View.INVISIBLE);
			dayButton40.setVisibility(View.INVISIBLE);
			dayButton41.setVisibility(View.INVISIBLE);
			dayButton42.setVisibility(View.INVISIBLE);
			daysInMonth += 6;
			for (int i = 6; i < daysInMonth; i++) {
				cellTexts[i] = Integer.toString(nextDayNumber);
				nextDayNumber++;
			}
			break;
		case 7:
			// A Saturday start leaves six blank cells, and a 31-day month ends in cell 37, the
			// last cell any month can reach.
			dayButton1.setVisibility(View.INVISIBLE);
			dayButton2.setVisibility(View.INVISIBLE);
			dayButton3.setVisibility(View.INVISIBLE);
			dayButton4.setVisibility(View.INVISIBLE);
			dayButton5.setVisibility(View.INVISIBLE);
			dayButton6.setVisibility(View.INVISIBLE);
			if (daysInMonth == 30)
				dayButton37.setVisibility(View.INVISIBLE);
			if (daysInMonth == 29) {
				dayButton36.setVisibility(View.INVISIBLE);
				dayButton37.setVisibility(View.INVISIBLE);
			}
			if (daysInMonth == 28) {
				dayButton35.setVisibility(View.INVISIBLE);
				dayButton36.setVisibility(View.INVISIBLE);
				dayButton37.setVisibility(View.INVISIBLE);
			}
			dayButton38.setVisibility(View.INVISIBLE);
			dayButton39.setVisibility(View.INVISIBLE);
			dayButton40.setVisibility(View.INVISIBLE);
			dayButton41.setVisibility(View.INVISIBLE);
			dayButton42.setVisibility(View.INVISIBLE);
			// For example, 31 days gives a bound of 38, so cells 7 to 37 get "1" to "31".
			daysInMonth += 7;
			for (int i = 7; i < daysInMonth; i++) {
				cellTexts[i] = Integer.toString(nextDayNumber);
				nextDayNumber++;
			}
			break;
		}
		// Only cells 1 to 37 receive text, because every branch hides 38 to 42 (the latest
		// possible last day is cell 7 + 31 - 1 = 37).
		dayButton1.setText(cellTexts[1]);
		dayButton2.setText(cellTexts[2]);
		dayButton3.setText(cellTexts[3]);
		dayButton4.setText(cellTexts[4]);
		dayButton5.setText(cellTexts[5]);
		dayButton6.setText(cellTexts[6]);
		dayButton7.setText(cellTexts[7]);
		dayButton8.setText(cellTexts[8]);
		dayButton9.setText(cellTexts[9]);
		dayButton10.setText(cellTexts[10]);
		dayButton11.setText(cellTexts[11]);
		dayButton12.setText(cellTexts[12]);
		dayButton13.setText(cellTexts[13]);
		dayButton14.setText(cellTexts[14]);
		dayButton15.setText(cellTexts[15]);
		dayButton16.setText(cellTexts[16]);
		dayButton17.setText(cellTexts[17]);
		dayButton18.setText(cellTexts[18]);
		dayButton19.setText(cellTexts[19]);
		dayButton20.setText(cellTexts[20]);
		dayButton21.setText(cellTexts[21]);
		dayButton22.setText(cellTexts[22]);
		dayButton23.setText(cellTexts[23]);
		dayButton24.setText(cellTexts[24]);
		dayButton25.setText(cellTexts[25]);
		dayButton25.setText(cellTexts[25]);
		dayButton26.setText(cellTexts[26]);
		dayButton27.setText(cellTexts[27]);
		dayButton28.setText(cellTexts[28]);
		dayButton29.setText(cellTexts[29]);
		dayButton30.setText(cellTexts[30]);
		dayButton31.setText(cellTexts[31]);
		dayButton32.setText(cellTexts[32]);
		dayButton33.setText(cellTexts[33]);
		dayButton34.setText(cellTexts[34]);
		dayButton35.setText(cellTexts[35]);
		dayButton36.setText(cellTexts[36]);
		dayButton37.setText(cellTexts[37]);
		// Must run after cellTexts is filled, because the file names it checks are built from
		// those strings.
		updateDayColors();
	}

	/**
	 * Paints each of the 42 cells by whether
	 * calendarDir/"year-(month+1)"/"year-(month+1)-cellText" exists.
	 */
	public void updateDayColors() {
		for (int i = 1; i < 43; i++) {
			// The month is written unpadded and one-based, so March is "3" and the folder for
			// March 2024 is "2024-3".
			String noteFolderPath = Integer.toString(year) + "-" + Integer.toString(month + 1);
			String noteName = Integer.toString(year) + "-" + Integer.toString(month + 1) + "-" + cellTexts[i];
			// Cell text "12" in March 2024 checks calendarDir/2024-3/2024-3-12. Blank cells check
			// a name ending in "- ", because their text is a single space.
			noteFile = new File(AppSettings.calendarDir, noteFolderPath + "/"+noteName);
			// Maps the loop index to its button. Each case sets the background either way, so the
			// previous month's marks are always overwritten, hidden cells included.
			switch (i) {
			case 1:
				if (noteFile.exists()) {
					dayButton1.setBackgroundColor(colorMarked);
				}
				else
					dayButton1.setBackgroundColor(colorDefault);
				break;
			case 2:
				if (noteFile.exists())
					dayButton2.setBackgroundColor(colorMarked);
				else
					dayButton2.setBackgroundColor(colorDefault);
				break;
			case 3:
				if (noteFile.exists())
					dayButton3.setBackgroundColor(colorMarked);
				else
					dayButton3.setBackgroundColor(colorDefault);
				break;
			case 4:
				if (noteFile.exists())
					dayButton4.setBackgroundColor(colorMarked);
				else
					dayButton4.setBackgroundColor(colorDefault);
				break;
			case 5:
				if (noteFile.exists())
					dayButton5.setBackgroundColor(colorMarked);
				else
					dayButton5.setBackgroundColor(colorDefault);
				break;
			case 6:
				if (noteFile.exists())
					dayButton6.setBackgroundColor(colorMarked);
				else
					dayButton6.setBackgroundColor(colorDefault);
				break;
			case 7:
				if (noteFile.exists())
					dayButton7.setBackgroundColor(colorMarked);
				else
					dayButton7.setBackgroundColor(colorDefault);
				break;
			case 8:
				if (noteFile.exists())
					dayButton8.setBackgroundColor(colorMarked);
				else
					dayButton8.setBackgroundColor(colorDefault);
				break;
			case 9:
				if (noteFile.exists())
					dayButton9.setBackgroundColor(colorMarked);
				else
					dayButton9.setBackgroundColor(colorDefault);
				break;
			case 10:
				if (noteFile.exists())
					dayButton10.setBackgroundColor(colorMarked);
				else
					dayButton10.setBackgroundColor(colorDefault);
				break;
			case 11:
				if (noteFile.exists())
					dayButton11.setBackgroundColor(colorMarked);
				else
					dayButton11.setBackgroundColor(colorDefault);
				break;
			case 12:
				if (noteFile.exists())
					dayButton12.setBackgroundColor(colorMarked);
				else
					dayButton12.setBackgroundColor(colorDefault);
				break;
			case 13:
				if (noteFile.exists())
					dayButton13.setBackgroundColor(colorMarked);
				else
					dayButton13.setBackgroundColor(colorDefault);
				break;
			case 14:
				if (noteFile.exists())
					dayButton14.setBackgroundColor(colorMarked);
				else
					dayButton14.setBackgroundColor(colorDefault);
				break;
			case 15:
				if (noteFile.exists())
					dayButton15.setBackgroundColor(colorMarked);
				else
					dayButton15.setBackgroundColor(colorDefault);
				break;
			case 16:
				if (noteFile.exists())
					dayButton16.setBackgroundColor(colorMarked);
				else
					dayButton16.setBackgroundColor(colorDefault);
				break;
			case 17:
				if (noteFile.exists())
					dayButton17.setBackgroundColor(colorMarked);
				else
					dayButton17.setBackgroundColor(colorDefault);
				break;
			case 18:
				if (noteFile.exists())
					dayButton18.setBackgroundColor(colorMarked);
				else
					dayButton18.setBackgroundColor(colorDefault);
				break;
			case 19:
				if (noteFile.exists())
					dayButton19.setBackgroundColor(colorMarked);
				else
					dayButton19.setBackgroundColor(colorDefault);
				break;
			case 20:
				if (noteFile.exists())
					dayButton20.setBackgroundColor(colorMarked);
				else
					dayButton20.setBackgroundColor(colorDefault);
				break;
			case 21:
				if (noteFile.exists())
					dayButton21.setBackgroundColor(colorMarked);
				else
					dayButton21.setBackgroundColor(colorDefault);
				break;
			case 22:
				if (noteFile.exists())
					dayButton22.setBackgroundColor(colorMarked);
				else
					dayButton22.setBackgroundColor(colorDefault);
				break;
			case 23:
				if (noteFile.exists())
					dayButton23.setBackgroundColor(colorMarked);
				else
					dayButton23.setBackgroundColor(colorDefault);
				break;
			case 24:
				if (noteFile.exists())
					dayButton24.setBackgroundColor(colorMarked);
				else
					dayButton24.setBackgroundColor(colorDefault);
				break;
			case 25:
				if (noteFile.exists())
					dayButton25.setBackgroundColor(colorMarked);
				else
					dayButton25.setBackgroundColor(colorDefault);
				break;
			case 26:
				if (noteFile.exists())
					dayButton26.setBackgroundColor(colorMarked);
				else
					dayButton26.setBackgroundColor(colorDefault);
				break;
			case 27:
				if (noteFile.exists())
					dayButton27.setBackgroundColor(colorMarked);
				else
					dayButton27.setBackgroundColor(colorDefault);
				break;
			case 28:
				if (noteFile.exists())
					dayButton28.setBackgroundColor(colorMarked);
				else
					dayButton28.setBackgroundColor(colorDefault);
				break;
			case 29:
				if (noteFile.exists())
					dayButton29.setBackgroundColor(colorMarked);
				else
					dayButton29.setBackgroundColor(colorDefault);
				break;
			case 30:
				if (noteFile.exists())
					dayButton30.setBackgroundColor(colorMarked);
				else
					dayButton30.setBackgroundColor(colorDefault);
				break;
			case 31:
				if (noteFile.exists())
					dayButton31.setBackgroundColor(colorMarked);
				else
					dayButton31.setBackgroundColor(colorDefault);
				break;
			case 32:
				if (noteFile.exists())
					dayButton32.setBackgroundColor(colorMarked);
				else
					dayButton32.setBackgroundColor(colorDefault);
				break;
			case 33:
				if (noteFile.exists())
					dayButton33.setBackgroundColor(colorMarked);
				else
					dayButton33.setBackgroundColor(colorDefault);
				break;
			case 34:
				if (noteFile.exists())
					dayButton34.setBackgroundColor(colorMarked);
				else
					dayButton34.setBackgroundColor(colorDefault);
				break;
			case 35:
				if (noteFile.exists())
					dayButton35.setBackgroundColor(colorMarked);
				else
					dayButton35.setBackgroundColor(colorDefault);
				break;
			case 36:
				if (noteFile.exists())
					dayButton36.setBackgroundColor(colorMarked);
				else
					dayButton36.setBackgroundColor(colorDefault);
				break;
			case 37:
				if (noteFile.exists())
					dayButton37.setBackgroundColor(colorMarked);
				else
					dayButton37.setBackgroundColor(colorDefault);
				break;
			case 38:
				if (noteFile.exists())
					dayButton38.setBackgroundColor(colorMarked);
				else
					dayButton38.setBackgroundColor(colorDefault);
				break;
			case 39:
				if (noteFile.exists())
					dayButton39.setBackgroundColor(colorMarked);
				else
					dayButton39.setBackgroundColor(colorDefault);
				break;
			case 40:
				if (noteFile.exists())
					dayButton40.setBackgroundColor(colorMarked);
				else
					dayButton40.setBackgroundColor(colorDefault);
				break;
			case 41:
				if (noteFile.exists())
					dayButton41.setBackgroundColor(colorMarked);
				else
					dayButton41.setBackgroundColor(colorDefault);
				break;
			case 42:
				if (noteFile.exists())
					dayButton42.setBackgroundColor(colorMarked);
				else
					dayButton42.setBackgroundColor(colorDefault);
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// //////////////////////////////
	// Options menu
	// //////////////////////////////
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Removes items already in the menu before inflating, so only this fragment's entries
		// appear.
		menu.clear();
		inflater.inflate(R.menu.frag_calendrier, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without this flag, the framework does not call onCreateOptionsMenu or
		// onOptionsItemSelected on this fragment.
		setHasOptionsMenu(true);
		// Inflated with no parent, so the layout is not attached here. The container attaches the
		// returned view.
		View rootView = inflater.inflate(R.layout.frag_calendrier, null);
		// Disable up navigation
		getActivity().getActionBar().setDisplayHomeAsUpEnabled(false);
		// Creates the notes root and any missing parents before any existence checks against it.
		if (!AppSettings.calendarDir.exists())
			AppSettings.calendarDir.mkdirs();
		// Size 43 so cells can be addressed 1 to 42 directly, with index 0 left unused.
		cellTexts = new String[43];
		dayTitle = (TextView) rootView.findViewById(R.id.daytitle);
		monthTitle = (TextView) rootView.findViewById(R.id.monthtitle);
		yearTitle = (TextView) rootView.findViewById(R.id.yeartitle);
		((TextView) rootView.findViewById(R.id.sun)).setText(getString(R.string.sunday));
		((TextView) rootView.findViewById(R.id.mon)).setText(getString(R.string.monday));
		((TextView) rootView.findViewById(R.id.tue)).setText(getString(R.string.tuesday));
		((TextView) rootView.findViewById(R.id.wed)).setText(getString(R.string.wednesday));
		((TextView) rootView.findViewById(R.id.thu)).setText(getString(R.string.thursday));
		((TextView) rootView.findViewById(R.id.fri)).setText(getString(R.string.friday));
		((TextView) rootView.findViewById(R.id.sat)).setText(getString(R.string.saturday));

		// Both listeners receive this fragment.
		rootView.findViewById(R.id.prev).setOnClickListener(new PrevMonthClickListener(this));
		rootView.findViewById(R.id.next).setOnClickListener(new NextMonthClickListener(this));

		// Every cell gets the same setup: default background, black text, and a tap and a
		// long-press listener. Each listener class is numbered after its cell and is given this
		// fragment.
		dayButton1 = (Button) rootView.findViewById(R.id.btn1);
		dayButton1.setBackgroundColor(colorDefault);
		dayButton1.setTextColor(colorText);
		dayButton1.setOnClickListener(new SlotClick1Listener(this));
		dayButton1.setOnLongClickListener(new SlotLongClick1Listener(this));

		dayButton2 = (Button) rootView.findViewById(R.id.btn2);
		dayButton2.setBackgroundColor(colorDefault);
		dayButton2.setTextColor(colorText);
		dayButton2.setOnClickListener(new SlotClick2Listener(this));
		dayButton2.setOnLongClickListener(new SlotLongClick2Listener(this));

		dayButton3 = (Button) rootView.findViewById(R.id.btn3);
		dayButton3.setBackgroundColor(colorDefault);
		dayButton3.setTextColor(colorText);
		dayButton3.setOnClickListener(new SlotClick3Listener(this));
		dayButton3.setOnLongClickListener(new SlotLongClick3Listener(this));

		dayButton4 = (Button) rootView.findViewById(R.id.btn4);
		dayButton4.setBackgroundColor(colorDefault);
		dayButton4.setTextColor(colorText);
		dayButton4.setOnClickListener(new SlotClick4Listener(this));
		dayButton4.setOnLongClickListener(new SlotLongClick4Listener(this));

		dayButton5 = (Button) rootView.findViewById(R.id.btn5);
		dayButton5.setBackgroundColor(colorDefault);
		dayButton5.setTextColor(colorText);
		dayButton5.setOnClickListener(new SlotClick5Listener(this));
		dayButton5.setOnLongClickListener(new SlotLongClick5Listener(this));

		dayButton6 = (Button) rootView.findViewById(R.id.btn6);
		dayButton6.setBackgroundColor(colorDefault);
		dayButton6.setTextColor(colorText);
		dayButton6.setOnClickListener(new SlotClick6Listener(this));
		dayButton6.setOnLongClickListener(new SlotLongClick6Listener(this));

		dayButton7 = (Button) rootView.findViewById(R.id.btn7);
		dayButton7.setBackgroundColor(colorDefault);
		dayButton7.setTextColor(colorText);
		dayButton7.setOnClickListener(new SlotClick7Listener(this));
		dayButton7.setOnLongClickListener(new SlotLongClick7Listener(this));

		dayButton8 = (Button) rootView.findViewById(R.id.btn8);
		dayButton8.setBackgroundColor(colorDefault);
		dayButton8.setTextColor(colorText);
		dayButton8.setOnClickListener(new SlotClick8Listener(this));
		dayButton8.setOnLongClickListener(new SlotLongClick8Listener(this));

		dayButton9 = (Button) rootView.findViewById(R.id.btn9);
		dayButton9.setBackgroundColor(colorDefault);
		dayButton9.setTextColor(colorText);
		dayButton9.setOnClickListener(new SlotClick9Listener(this));
		dayButton9.setOnLongClickListener(new SlotLongClick9Listener(this));

		dayButton10 = (Button) rootView.findViewById(R.id.btn10);
		dayButton10.setBackgroundColor(colorDefault);
		dayButton10.setTextColor(colorText);
		dayButton10.setOnClickListener(new SlotClick10Listener(this));
		dayButton10.setOnLongClickListener(new SlotLongClick10Listener(this));

		dayButton11 = (Button) rootView.findViewById(R.id.btn11);
		dayButton11.setBackgroundColor(colorDefault);
		dayButton11.setTextColor(colorText);
		dayButton11.setOnClickListener(new SlotClick11Listener(this));
		dayButton11.setOnLongClickListener(new SlotLongClick11Listener(this));

		dayButton12 = (Button) rootView.findViewById(R.id.btn12);
		dayButton12.setBackgroundColor(colorDefault);
		dayButton12.setTextColor(colorText);
		dayButton12.setOnClickListener(new SlotClick12Listener(this));
		dayButton12.setOnLongClickListener(new SlotLongClick12Listener(this));

		dayButton13 = (Button) rootView.findViewById(R.id.btn13);
		dayButton13.setBackgroundColor(colorDefault);
		dayButton13.setTextColor(colorText);
		dayButton13.setOnClickListener(new SlotClick13Listener(this));
		dayButton13.setOnLongClickListener(new SlotLongClick13Listener(this));

		dayButton14 = (Button) rootView.findViewById(R.id.btn14);
		dayButton14.setBackgroundColor(colorDefault);
		dayButton14.setTextColor(colorText);
		dayButton14.setOnClickListener(new SlotClick14Listener(this));
		dayButton14.setOnLongClickListener(new SlotLongClick14Listener(this));

		dayButton15 = (Button) rootView.findViewById(R.id.btn15);
		dayButton15.setBackgroundColor(colorDefault);
		dayButton15.setTextColor(colorText);
		dayButton15.setOnClickListener(new SlotClick15Listener(this));
		dayButton15.setOnLongClickListener(new SlotLongClick15Listener(this));

		dayButton16 = (Button) rootView.findViewById(R.id.btn16);
		dayButton16.setBackgroundColor(colorDefault);
		dayButton16.setTextColor(colorText);
		dayButton16.setOnClickListener(new SlotClick16Listener(this));
		dayButton16.setOnLongClickListener(new SlotLongClick16Listener(this));

		dayButton17 = (Button) rootView.findViewById(R.id.btn17);
		dayButton17.setBackgroundColor(colorDefault);
		dayButton17.setTextColor(colorText);
		dayButton17.setOnClickListener(new SlotClick17Listener(this));
		dayButton17.setOnLongClickListener(new SlotLongClick17Listener(this));

		dayButton18 = (Button) rootView.findViewById(R.id.btn18);
		dayButton18.setBackgroundColor(colorDefault);
		dayButton18.setTextColor(colorText);
		dayButton18.setOnClickListener(new SlotClick18Listener(this));
		dayButton18.setOnLongClickListener(new SlotLongClick18Listener(this));

		dayButton19 = (Button) rootView.findViewById(R.id.btn19);
		dayButton19.setBackgroundColor(colorDefault);
		dayButton19.setTextColor(colorText);
		dayButton19.setOnClickListener(new SlotClick19Listener(this));
		dayButton19.setOnLongClickListener(new SlotLongClick19Listener(this));

		dayButton20 = (Button) rootView.findViewById(R.id.btn20);
		dayButton20.setBackgroundColor(colorDefault);
		dayButton20.setTextColor(colorText);
		dayButton20.setOnClickListener(new SlotClick20Listener(this));
		dayButton20.setOnLongClickListener(new SlotLongClick20Listener(this));

		dayButton21 = (Button) rootView.findViewById(R.id.btn21);
		dayButton21.setBackgroundColor(colorDefault);
		dayButton21.setTextColor(colorText);
		dayButton21.setOnClickListener(new SlotClick21Listener(this));
		dayButton21.setOnLongClickListener(new SlotLongClick21Listener(this));

		dayButton22 = (Button) rootView.findViewById(R.id.btn22);
		dayButton22.setBackgroundColor(colorDefault);
		dayButton22.setTextColor(colorText);
		dayButton22.setOnClickListener(new SlotClick22Listener(this));
		dayButton22.setOnLongClickListener(new SlotLongClick22Listener(this));

		dayButton23 = (Button) rootView.findViewById(R.id.btn23);
		dayButton23.setBackgroundColor(colorDefault);
		dayButton23.setTextColor(colorText);
		dayButton23.setOnClickListener(new SlotClick23Listener(this));
		dayButton23.setOnLongClickListener(new SlotLongClick23Listener(this));

		dayButton24 = (Button) rootView.findViewById(R.id.btn24);
		dayButton24.setBackgroundColor(colorDefault);
		dayButton24.setTextColor(colorText);
		dayButton24.setOnClickListener(new SlotClick24Listener(this));
		dayButton24.setOnLongClickListener(new SlotLongClick24Listener(this));

		dayButton25 = (Button) rootView.findViewById(R.id.btn25);
		dayButton25.setBackgroundColor(colorDefault);
		dayButton25.setTextColor(colorText);
		dayButton25.setOnClickListener(new SlotClick25Listener(this));
		dayButton25.setOnLongClickListener(new SlotLongClick25Listener(this));

		dayButton26 = (Button) rootView.findViewById(R.id.btn26);
		dayButton26.setBackgroundColor(colorDefault);
		dayButton26.setTextColor(colorText);
		dayButton26.setOnClickListener(new SlotClick26Listener(this));
		dayButton26.setOnLongClickListener(new SlotLongClick26Listener(this));

		dayButton27 = (Button) rootView.findViewById(R.id.btn27);
		dayButton27.setBackgroundColor(colorDefault);
		dayButton27.setTextColor(colorText);
		dayButton27.setOnClickListener(new SlotClick27Listener(this));
		dayButton27.setOnLongClickListener(new SlotLongClick27Listener(this));

		dayButton28 = (Button) rootView.findViewById(R.id.btn28);
		dayButton28.setBackgroundColor(colorDefault);
		dayButton28.setTextColor(colorText);
		dayButton28.setOnClickListener(new SlotClick28Listener(this));
		dayButton28.setOnLongClickListener(new SlotLongClick28Listener(this));

		dayButton29 = (Button) rootView.findViewById(R.id.btn29);
		dayButton29.setBackgroundColor(colorDefault);
		dayButton29.setTextColor(colorText);
		dayButton29.setOnClickListener(new SlotClick29Listener(this));
		dayButton29.setOnLongClickListener(new SlotLongClick29Listener(this));

		dayButton30 = (Button) rootView.findViewById(R.id.btn30);
		dayButton30.setBackgroundColor(colorDefault);
		dayButton30.setTextColor(colorText);
		dayButton30.setOnClickListener(new SlotClick30Listener(this));
		dayButton30.setOnLongClickListener(new SlotLongClick30Listener(this));

		dayButton31 = (Button) rootView.findViewById(R.id.btn31);
		dayButton31.setBackgroundColor(colorDefault);
		dayButton31.setTextColor(colorText);
		dayButton31.setOnClickListener(new SlotClick31Listener(this));
		dayButton31.setOnLongClickListener(new SlotLongClick31Listener(this));

		dayButton32 = (Button) rootView.findViewById(R.id.btn32);
		dayButton32.setBackgroundColor(colorDefault);
		dayButton32.setTextColor(colorText);
		dayButton32.setOnClickListener(new SlotClick32Listener(this));
		dayButton32.setOnLongClickListener(new SlotLongClick32Listener(this));

		dayButton33 = (Button) rootView.findViewById(R.id.btn33);
		dayButton33.setBackgroundColor(colorDefault);
		dayButton33.setTextColor(colorText);
		dayButton33.setOnClickListener(new SlotClick33Listener(this));
		dayButton33.setOnLongClickListener(new SlotLongClick33Listener(this));

		dayButton34 = (Button) rootView.findViewById(R.id.btn34);
		dayButton34.setBackgroundColor(colorDefault);
		dayButton34.setTextColor(colorText);
		dayButton34.setOnClickListener(new SlotClick34Listener(this));
		dayButton34.setOnLongClickListener(new SlotLongClick34Listener(this));

		dayButton35 = (Button) rootView.findViewById(R.id.btn35);
		dayButton35.setBackgroundColor(colorDefault);
		dayButton35.setTextColor(colorText);
		dayButton35.setOnClickListener(new SlotClick35Listener(this));
		dayButton35.setOnLongClickListener(new SlotLongClick35Listener(this));

		dayButton36 = (Button) rootView.findViewById(R.id.btn36);
		dayButton36.setBackgroundColor(colorDefault);
		dayButton36.setTextColor(colorText);
		dayButton36.setOnClickListener(new SlotClick36Listener(this));
		dayButton36.setOnLongClickListener(new SlotLongClick36Listener(this));

		dayButton37 = (Button) rootView.findViewById(R.id.btn37);
		dayButton37.setBackgroundColor(colorDefault);
		dayButton37.setTextColor(colorText);
		dayButton37.setOnClickListener(new SlotClick37Listener(this));
		dayButton37.setOnLongClickListener(new SlotLongClick37Listener(this));

		dayButton38 = (Button) rootView.findViewById(R.id.btn38);
		dayButton38.setBackgroundColor(colorDefault);
		dayButton38.setTextColor(colorText);
		dayButton38.setOnClickListener(new SlotClick38Listener(this));
		dayButton38.setOnLongClickListener(new SlotLongClick38Listener(this));

		dayButton39 = (Button) rootView.findViewById(R.id.btn39);
		dayButton39.setBackgroundColor(colorDefault);
		dayButton39.setTextColor(colorText);
		dayButton39.setOnClickListener(new SlotClick39Listener(this));
		dayButton39.setOnLongClickListener(new SlotLongClick39Listener(this));

		dayButton40 = (Button) rootView.findViewById(R.id.btn40);
		dayButton40.setBackgroundColor(colorDefault);
		dayButton40.setTextColor(colorText);
		dayButton40.setOnClickListener(new SlotClick40Listener(this));
		dayButton40.setOnLongClickListener(new SlotLongClick40Listener(this));

		dayButton41 = (Button) rootView.findViewById(R.id.btn41);
		dayButton41.setBackgroundColor(colorDefault);
		dayButton41.setTextColor(colorText);
		dayButton41.setOnClickListener(new SlotClick41Listener(this));
		dayButton41.setOnLongClickListener(new SlotLongClick41Listener(this));

		dayButton42 = (Button) rootView.findViewById(R.id.btn42);
		dayButton42.setBackgroundColor(colorDefault);
		dayButton42.setTextColor(colorText);
		dayButton42.setOnClickListener(new SlotClick42Listener(this));
		dayButton42.setOnLongClickListener(new SlotLongClick42Listener(this));

		// today
		calendar = Calendar.getInstance();
		// year, month, hour and minute start at the current moment, but the day is overridden to 1
		// two lines down.
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		// Forcing the 1st makes computeFirstWeekday return the weekday of the month's first day.
		// The grid offsets in refreshCalendar depend on this.
		dayOfMonth = 1;
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		// Called last because it dereferences every button, the title views, cellTexts and
		// calendar, all of which are assigned above.
		refreshCalendar();
		return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Defaults to true, meaning the help item is consumed here.
		boolean returnVal = true;
		switch (item.getItemId()) {
		case R.id.help:
			// The help dialog gets its title and text through its argument bundle.
			Bundle bdl = new Bundle();
			bdl.putString("title", getString(R.string.calend));
			bdl.putString("helpText", getString(R.string.hlp_calendrier));
			HelpDialog helpFrag = new HelpDialog();
			helpFrag.setArguments(bdl);
			helpFrag.show(getFragmentManager(), "diagFragInfo");
			break;
		default:
			// Items other than help are left to the superclass, and its answer is returned
			// unchanged.
			returnVal = super.onOptionsItemSelected(item);
		}
		return returnVal;
	}
}
