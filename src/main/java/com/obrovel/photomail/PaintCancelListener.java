/*
 * Closes the paint settings dialog; nothing is written or saved.
 */
package com.obrovel.photomail;

import android.view.View;

class PaintCancelListener implements View.OnClickListener {

	final PaintSettingsDialog owner;

	PaintCancelListener(PaintSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}

}
