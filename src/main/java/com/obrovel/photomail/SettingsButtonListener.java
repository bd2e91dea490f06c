/*
 * Opens a SettingsDialog tagged "diagFragSettings" on the menu's fragment manager and dismisses
 * the menu right after.
 */
package com.obrovel.photomail;

import android.view.View;

class SettingsButtonListener implements View.OnClickListener {
	final 	MenuDialogFragment menu;
	
	SettingsButtonListener(MenuDialogFragment menu){
		this.menu = menu;
	}
	
	public void onClick(View v) {
		SettingsDialog settingsDialog = new SettingsDialog();
		settingsDialog.show(menu.getFragmentManager(), "diagFragSettings");
		menu.dismiss();
	}
}
