/*
 * Shows a FindFilesDialog tagged "diagFragSearch" through the menu's fragment manager, then
 * dismisses the menu.
 */
package com.obrovel.photomail;

import android.view.View;

class SearchButtonListener implements View.OnClickListener {
	final 	MenuDialogFragment menu;
	
	SearchButtonListener(MenuDialogFragment menu){
		this.menu = menu;
	}
	
	public void onClick(View v) {
		FindFilesDialog findDialog = new FindFilesDialog();
		findDialog.show(menu.getFragmentManager(), "diagFragSearch");
		menu.dismiss();
	}
}
