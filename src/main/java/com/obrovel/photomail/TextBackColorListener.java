/*
 * Opens the color picker with 2 under key param, then closes the text settings dialog; the text
 * color button is identical except that it passes 1.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

class TextBackColorListener implements View.OnClickListener {

	final TextSettingsDialog owner;

	TextBackColorListener(TextSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		Bundle arguments = new Bundle();
		arguments.putInt("param", 2);
		ColorPickerDialog diagColor = new ColorPickerDialog();
		diagColor.setArguments(arguments);

		diagColor.show(owner.getFragmentManager(), "diagFragColor");
		owner.dismiss();
	}
}
