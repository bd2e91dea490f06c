/*
 * Closes the menu's add-folder dialog without saving anything typed into it.
 */
package com.obrovel.photomail;

import android.view.View;

class CancelButtonListener implements View.OnClickListener {
	final 	MenuDialogFragment menu;
	
	CancelButtonListener(MenuDialogFragment menu){
		this.menu = menu;
	}
	public void onClick(View v) {
		menu.folderDialog.dismiss();
	}
}
