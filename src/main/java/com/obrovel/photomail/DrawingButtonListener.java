/*
 * Opens the image editor: fresh menu.args carrying an empty noteName build an ImageEditFragment,
 * which replaces the content of R.id.note before the menu is dismissed.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

class DrawingButtonListener implements View.OnClickListener {
	final 	MenuDialogFragment menu;
	
	DrawingButtonListener(MenuDialogFragment menu){
		this.menu = menu;
	}
	
	public void onClick(View v) {
        menu.args = new Bundle();
		menu.args.putString("noteName", "");
		ImageEditFragment fragment = ImageEditFragment.newInstance(menu.args);
		menu.getFragmentManager().beginTransaction().replace(R.id.note, fragment).commit();
		menu.dismiss();
	}
}
