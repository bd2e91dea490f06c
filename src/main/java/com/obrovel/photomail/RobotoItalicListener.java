/*
 * Stores Roboto-Italic.ttf as the shared font file; the owner's saveSettings then persists and
 * closes the font dialog, so no dismiss is needed here.
 */
package com.obrovel.photomail;

import android.view.View;

class RobotoItalicListener implements View.OnClickListener {

	final FontSettingsDialog owner;

	RobotoItalicListener(FontSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		
		AppSettings.fontFile = "Roboto-Italic.ttf";
		owner.saveSettings();

	}
}
