/*
 * Launches the CarteView activity in "location" mode when a network is available; otherwise it
 * only shows the no_internet warning and keeps the menu open.
 */
package com.obrovel.photomail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class MapButtonListener implements View.OnClickListener {
	final 	MenuDialogFragment menu;
	
	MapButtonListener(MenuDialogFragment menu){
		this.menu = menu;
	}
	
	public void onClick(View v) {
		if(AppUtils.isNetworkAvailable(menu.getActivity())){
			Intent myIntent = new Intent(menu.host, CarteView.class);
			Bundle extras = new Bundle();
			extras.putString("carteViewType", "location");
			myIntent.putExtras(extras);
			// Request code 1 tags this launch, and the result is delivered back to the menu
			// fragment.
			menu.startActivityForResult(myIntent, 1);
			menu.dismiss();
		}
		else{
			AppUtils.showWarningToast(menu.getActivity(), 
					menu.getActivity(), 
					menu.getString(R.string.no_internet));
		}
	}
}
