/*
 * Browses external storage: the path of AppSettings.externalRootDir goes into fresh menu.args as
 * folderPath, a FolderViewFragment built from them replaces R.id.note, and the menu closes.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

class SdCardButtonListener implements View.OnClickListener {
	final 	MenuDialogFragment menu;
	
	SdCardButtonListener(MenuDialogFragment menu){
		this.menu = menu;
	}
	
	public void onClick(View v) {
        menu.args = new Bundle();
		menu.args.putString("folderPath", AppSettings.externalRootDir.getPath());
		FolderViewFragment fragment = FolderViewFragment.newInstance(menu.args);
		menu.getFragmentManager().beginTransaction().replace(R.id.note, fragment).commit();
		menu.dismiss();
	}
}
