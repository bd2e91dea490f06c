/*
 * Shows the move-to-top prompt with the selected entry's name on a second line and closes the item
 * menu.
 */
package com.obrovel.photomail;

import android.view.View;

class MoveTopListener implements View.OnClickListener
{
	final PodcastFragment frag;
	MoveTopListener(PodcastFragment fragment) {
	this.frag=fragment;
	}
	
	@Override
	public void onClick(View v) {
		frag.moveTopText.setText(frag.getString(R.string.move_top) + "\n" + frag.selectedItem.getName());
    	frag.moveTopDialog.show();
    	frag.itemMenuDialog.dismiss();
	}
	
}
