/*
 * Closes the move-to-top confirmation dialog without changing the order of the list.
 */
package com.obrovel.photomail;

import android.view.View;

class MoveTopCloseListener implements View.OnClickListener {

	final PodcastFragment frag;
	MoveTopCloseListener(PodcastFragment fragment) {
				
		this.frag=fragment;
	}
	
	@Override
	public void onClick(View v) {
		frag.moveTopDialog.dismiss();
	}
	
}
