package com.obrovel.photomail;

import android.view.View;
import android.view.View.OnClickListener;

class PasswordCancelListener2 implements OnClickListener{
	
	final ImageViewFragment owner;
	
	PasswordCancelListener2(ImageViewFragment owner) {
		this.owner = owner;
	}
	
    @Override
	public void onClick(View v) {
		owner.passwordDialog.dismiss();
		// Without a password the encrypted image can't be shown, so this returns to the folder.
		owner.openFolder();			
	}
}
