/*
 * Button handler that stores top as the shared web item position, saves through the owning dialog,
 * then closes it.
 */
package com.obrovel.photomail;

import android.view.View;

class AddSiteFirstListener implements View.OnClickListener {

	final WebListDialog owner;

	AddSiteFirstListener(WebListDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AppSettings.webItemPos = "top";
		owner.saveSettings();
		owner.dismiss();
	}

}
