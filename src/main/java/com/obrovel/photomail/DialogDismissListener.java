/*
 * Click handler that dismisses the given ColorPickerDialog when clicked.
 */
package com.obrovel.photomail;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	private final ColorPickerDialog dialog;

	DialogDismissListener(ColorPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
