/*
 * Closes the move-to-bottom confirmation dialog without changing the order of the list.
 */
package com.obrovel.photomail;

import android.view.View;

class MoveBottomCloseListener implements View.OnClickListener {

	final PodcastFragment frag;
	
	MoveBottomCloseListener(PodcastFragment fragment) {
				
		this.frag=fragment;
	}
	
	@Override
	public void onClick(View v) {
		frag.moveBottomDialog.dismiss();
	}
	
}
