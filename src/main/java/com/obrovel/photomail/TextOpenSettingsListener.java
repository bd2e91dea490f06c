/*
 * Replaces the text settings dialog with the general settings dialog: the new SettingsDialog is
 * shown first, and then the text dialog is dismissed.
 */
package com.obrovel.photomail;

import android.view.View;

class TextOpenSettingsListener implements View.OnClickListener {

	final TextSettingsDialog owner;

	TextOpenSettingsListener(TextSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		SettingsDialog diagSettings = new SettingsDialog();

		diagSettings.show(owner.getFragmentManager(), "diagFragSettings");
		
		owner.dismiss();
	}

}
