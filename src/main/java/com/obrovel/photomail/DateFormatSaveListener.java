/*
 * Turns the spinner's label into a date pattern in AppSettings.dateFormat, writes the settings to
 * the database and closes the dialog.
 */
package com.obrovel.photomail;

import android.view.View;

class DateFormatSaveListener implements View.OnClickListener {
	private final DateFormatDialog dateFragment;

	DateFormatSaveListener(DateFormatDialog dialog) {
		dateFragment = dialog;
	}

	@Override
	public void onClick(View v) {
		dateFragment.selectedFormat = (String) dateFragment.dateFormatSpinner
				.getSelectedItem();
		// Labels must match exactly. hh with a gives 12-hour time with AM/PM, while kk is the 1–24
		// hour field, so midnight prints as 24:00. A label with no match keeps the previous
		// format, but settings are still saved.
		if (dateFragment.selectedFormat.equals("month/day/year hh:mm"))
			AppSettings.dateFormat = "MM/dd/yyyy hh:mm a";
		if (dateFragment.selectedFormat.equals("day/month/year hh:mm"))
			AppSettings.dateFormat = "dd/MM/yyyy hh:mm a";
		if (dateFragment.selectedFormat.equals("day/month/year HH:mm"))
			AppSettings.dateFormat = "dd/MM/yyyy kk:mm";
		if (dateFragment.selectedFormat.equals("month/day/year"))
			AppSettings.dateFormat = "MM/dd/yyyy";
		if (dateFragment.selectedFormat.equals("day/month/year"))
			AppSettings.dateFormat = "dd/MM/yyyy";
		if (dateFragment.selectedFormat.equals("year/month/day"))
			AppSettings.dateFormat = "yyyy/MM/dd";
		if (dateFragment.selectedFormat.equals("weekday month day year hh:mm"))
			AppSettings.dateFormat = "EE. MMM. dd yyyy hh:mm a";
		if (dateFragment.selectedFormat.equals("weekday day month year hh:mm"))
			AppSettings.dateFormat = "EE. dd MMM. yyyy hh:mm a";
		if (dateFragment.selectedFormat.equals("weekday day month year HH:mm"))
			AppSettings.dateFormat = "EE. dd MMM. yyyy kk:mm";
		// The database is opened just for this write and closed before the dialog is dismissed.
		SettingsDatabase settingsDb = new SettingsDatabase(
				dateFragment.getActivity());
		settingsDb.open();
		settingsDb.saveSettings();
		settingsDb.close();
		dateFragment.dismiss();
	}
}
