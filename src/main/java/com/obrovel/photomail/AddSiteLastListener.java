/*
 * Button handler that stores bottom as the shared web item position, saves through the owning
 * dialog, then closes it.
 */
package com.obrovel.photomail;

import android.view.View;

class AddSiteLastListener implements View.OnClickListener {

	final WebListDialog owner;

	AddSiteLastListener(WebListDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AppSettings.webItemPos = "bottom";
		owner.saveSettings();
		owner.dismiss();
	}

}
