/*
 * Closes the fragment's delete confirmation dialog, leaving the list and its file unchanged.
 */
package com.obrovel.photomail;

import android.view.View;

class DeleteCloseListener implements View.OnClickListener {

	final PodcastFragment frag;
	
	DeleteCloseListener(PodcastFragment fragment) {
				
		this.frag=fragment;
	}
	
	@Override
	public void onClick(View v) {
		frag.deleteDialog.dismiss();
	}
	
}
