/*
 * Opens a color picker fragment with 8 under key param, leaving the paint dialog open; the canvas
 * color button differs only by passing 7.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

class BrushColorListener implements View.OnClickListener {

	final PaintSettingsDialog owner;

	BrushColorListener(PaintSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Bundle arguments = new Bundle();
		arguments.putInt("param", 8);
		ColorPickerDialog diagColor = new ColorPickerDialog();
		diagColor.setArguments(arguments);

		diagColor.show(owner.getFragmentManager(), "diagFragColor");
	}
}
