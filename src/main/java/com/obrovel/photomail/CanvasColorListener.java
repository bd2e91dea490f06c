/*
 * Opens a color picker fragment with 7 under key param, leaving the paint dialog open; the brush
 * color button differs only by passing 8.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

class CanvasColorListener implements View.OnClickListener {

	final PaintSettingsDialog owner;

	CanvasColorListener(PaintSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Bundle arguments = new Bundle();
		arguments.putInt("param", 7);
		ColorPickerDialog diagColor = new ColorPickerDialog();
		diagColor.setArguments(arguments);

		diagColor.show(owner.getFragmentManager(), "diagFragColor");
	}
}
