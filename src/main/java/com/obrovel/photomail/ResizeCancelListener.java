/*
 * Closes the resize dialog without saving or sharing anything.
 */
package com.obrovel.photomail;

import android.view.View;
import android.view.View.OnClickListener;

class ResizeCancelListener implements OnClickListener {
	
	final ImageViewFragment owner;
	
	ResizeCancelListener(ImageViewFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.resizeDialog.dismiss();			
	}
}
