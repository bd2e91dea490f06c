/*
 * Opens the color picker with 1 under key param, then closes the text settings dialog; the
 * background color button is identical except that it passes 2.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

class TextColorListener implements View.OnClickListener {

	final TextSettingsDialog owner;

	TextColorListener(TextSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		Bundle arguments = new Bundle();
		arguments.putInt("param", 1);
		ColorPickerDialog diagColor = new ColorPickerDialog();
		diagColor.setArguments(arguments);

		diagColor.show(owner.getFragmentManager(), "diagFragColor");
		owner.dismiss();
	}
}
