/*
 * Closes the web list dialog without changing or saving any setting.
 */
package com.obrovel.photomail;

import android.view.View;

class WebCancelListener implements View.OnClickListener {

	final WebListDialog owner;

	WebCancelListener(WebListDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}

}
