/*
 * Replaces the text settings dialog with the font settings dialog: the new fragment is shown
 * through the owner's fragment manager, and then the owner is dismissed.
 */
package com.obrovel.photomail;

import android.view.View;

class TextFontListener implements View.OnClickListener {

	final TextSettingsDialog owner;

	TextFontListener(TextSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		FontSettingsDialog diagFontSettings = new FontSettingsDialog();

		diagFontSettings.show(owner.getFragmentManager(),
				"diagFragSettingsFont");
		
		owner.dismiss();
	}

}
