/*
 * Starts the save-and-share through resizeAndSave, which runs on its own thread, then closes the
 * resize dialog straight away.
 */
package com.obrovel.photomail;

import android.view.View;
import android.view.View.OnClickListener;

class ResizeConfirmListener implements OnClickListener {
	
	final ImageViewFragment owner;
	
	ResizeConfirmListener(ImageViewFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.resizeAndSave();	
		owner.resizeDialog.dismiss();
	}
}
