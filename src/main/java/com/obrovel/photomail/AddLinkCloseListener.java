/*
 * Closes the fragment's add-link dialog without adding anything; the typed text stays in its
 * reused fields.
 */
package com.obrovel.photomail;

import android.view.View;

class AddLinkCloseListener implements View.OnClickListener {

	final PodcastFragment frag;
	
	AddLinkCloseListener(PodcastFragment fragment) {
				
		this.frag=fragment;
	}
	
	@Override
	public void onClick(View v) {
		frag.addLinkDialog.dismiss();
	}
	
}
