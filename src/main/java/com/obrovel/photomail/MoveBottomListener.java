/*
 * Fills the move-to-bottom prompt with the selected entry's name below the prompt text, opens it
 * and closes the item menu.
 */
package com.obrovel.photomail;

import android.view.View;

class MoveBottomListener implements View.OnClickListener
{
	final PodcastFragment frag;
	MoveBottomListener(PodcastFragment fragment) {
	this.frag=fragment;
	}
	
	@Override
	public void onClick(View v) {
		frag.moveBottomText.setText(frag.getString(R.string.move_bottom) + "\n" + frag.selectedItem.getName());
    	frag.moveBottomDialog.show();
    	frag.itemMenuDialog.dismiss();
		
	}
	
}
