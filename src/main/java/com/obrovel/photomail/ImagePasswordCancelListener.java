/*
 * Cancel handler for the image viewer's password dialog: it dismisses the dialog first, then calls
 * openFolder on the ImageViewFragment.
 */
package com.obrovel.photomail;

import android.view.View;
import android.view.View.OnClickListener;

class ImagePasswordCancelListener implements OnClickListener{
	
	final ImageViewFragment owner;
	
	ImagePasswordCancelListener(ImageViewFragment owner) {
		this.owner = owner;
	}
	
    @Override
	public void onClick(View v) {
		owner.passwordDialog.dismiss();
		// Without a password the encrypted image can't be shown, so this returns to the folder.
		owner.openFolder();			
	}
}
