/*
 * Click handler for the date format dialog's Cancel button; it dismisses the dialog without saving
 * anything.
 */
package com.obrovel.photomail;

import android.view.View;

class DateFormatCancelListener implements View.OnClickListener {
	private final DateFormatDialog dateFragment;

	DateFormatCancelListener(DateFormatDialog dialog) {
		dateFragment = dialog;
	}

	@Override
	public void onClick(View v) {
		dateFragment.dismiss();
	}
}
