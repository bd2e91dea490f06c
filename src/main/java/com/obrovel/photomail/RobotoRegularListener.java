/*
 * Stores Roboto-Regular.ttf as the shared font file; the owner's saveSettings then persists and
 * closes the font dialog, so no dismiss is needed here.
 */
package com.obrovel.photomail;

import android.view.View;

class RobotoRegularListener implements View.OnClickListener {

	final FontSettingsDialog owner;

	RobotoRegularListener(FontSettingsDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		AppSettings.fontFile = "Roboto-Regular.ttf";
		owner.saveSettings();
	}
}
