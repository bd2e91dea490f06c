/*
 * Stores Roboto-Bold.ttf as the shared font file; the owner's saveSettings then persists and
 * closes the font dialog, so no dismiss is needed here.
 */
package com.obrovel.photomail;

import android.view.View;

class RobotoBoldListener implements View.OnClickListener {

	final FontSettingsDialog owner;

	RobotoBoldListener(FontSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		AppSettings.fontFile = "Roboto-Bold.ttf";
		owner.saveSettings();
		
	}
}
