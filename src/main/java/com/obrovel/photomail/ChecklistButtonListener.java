/*
 * Opens a checklist in edit mode: the click fills fresh menu.args with isEditing true and empty
 * noteName and pswd, shows a ChecklistFragment in R.id.note, and closes the menu.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

class ChecklistButtonListener implements View.OnClickListener {
	final 	MenuDialogFragment menu;
	
	ChecklistButtonListener(MenuDialogFragment menu){
			this.menu = menu;
	}
	
	public void onClick(View v) {
        menu.args = new Bundle();
		menu.args.putBoolean("isEditing", true);
		menu.args.putString("noteName", "");
		menu.args.putString("pswd", "");
		ChecklistFragment fragment = ChecklistFragment.newInstance(menu.args);
		menu.getFragmentManager().beginTransaction().replace(R.id.note, fragment).commit();
		menu.dismiss();
	}
}
