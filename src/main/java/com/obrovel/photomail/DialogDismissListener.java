package com.obrovel.photomail;

import android.view.View;

/**
 * Click handler that only dismisses the given colour picker dialog.
 */
class DialogDismissListener implements View.OnClickListener {
	private final ColorPickerDialog dialog;

	DialogDismissListener(ColorPickerDialog act) {
		dialog = act;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
