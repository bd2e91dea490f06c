/*
 * Opens a HelpDialog whose arguments carry a title built from the app name and a page address
 * joined from a fixed base and the localized help_url string. The menu is not dismissed, so it
 * stays open beneath the help dialog.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

class HelpButtonListener implements View.OnClickListener {
	final 	MenuDialogFragment menu;
	
	HelpButtonListener(MenuDialogFragment menu){
		this.menu = menu;
	}
	
	public void onClick(View v) {
        menu.args = new Bundle();
        menu.args.putString("title", menu.getActivity().getString(R.string.app_name) + " 1.4");
		menu.args.putString("pageUrl","http://vendor.example/PhotoMail/mobile/" + menu.getString(R.string.help_url));       
        HelpDialog infoDialog = new HelpDialog();
    	infoDialog.setArguments(menu.args);
    	infoDialog.show(menu.getFragmentManager(), "diagFragInfo");
	}
}
