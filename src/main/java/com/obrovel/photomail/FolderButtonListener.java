/*
 * Shows an AddFolderDialog tagged "diagFragFolder" through the menu's fragment manager, then
 * dismisses the menu itself.
 */
package com.obrovel.photomail;

import android.view.View;

class FolderButtonListener implements View.OnClickListener {
	final 	MenuDialogFragment menu;
	
	FolderButtonListener(MenuDialogFragment menu){
		this.menu = menu;
	}
	
	public void onClick(View v) {
		AddFolderDialog folderDialog = new AddFolderDialog();
		folderDialog.show(menu.getFragmentManager(), "diagFragFolder");
		menu.dismiss();
	}
}
