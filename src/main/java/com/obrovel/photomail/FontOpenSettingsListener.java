/*
 * Switches from the font dialog to the general settings dialog: it shows a new SettingsDialog
 * first, then dismisses the font dialog.
 */
package com.obrovel.photomail;

import android.view.View;

class FontOpenSettingsListener implements View.OnClickListener {

	final FontSettingsDialog owner;

	FontOpenSettingsListener(FontSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		SettingsDialog diagSettings = new SettingsDialog();

		diagSettings.show(owner.getFragmentManager(), "diagFragSettings");

		owner.dismiss();
	}

}
