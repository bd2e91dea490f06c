/*
 * Replaces the content of the R.id.note container with a CalendarFragment built from a fresh,
 * empty Bundle stored in menu.args, then dismisses the menu dialog.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

class CalendarButtonListener implements View.OnClickListener {
	final 	MenuDialogFragment menu;
	
	CalendarButtonListener(MenuDialogFragment menu){
		this.menu = menu;
	}
	
	public void onClick(View v) {
        menu.args = new Bundle();
		CalendarFragment fragment = CalendarFragment.newInstance(menu.args);
		menu.getFragmentManager().beginTransaction().replace(R.id.note, fragment).commit();
		menu.dismiss();
	}
}
