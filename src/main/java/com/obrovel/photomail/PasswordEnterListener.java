/*
 * Handles the password dialog's Enter button. It stores the trimmed entry on the fragment, then
 * uses CryptoUtil to decrypt the file's text into a bitmap and shows it. An empty entry or any
 * failure while decrypting or displaying shows a warning toast instead.
 */
package com.obrovel.photomail;

import android.graphics.Bitmap;
import android.view.View;
import android.view.View.OnClickListener;

class PasswordEnterListener implements OnClickListener {
	
	final ImageViewFragment owner;
	
	PasswordEnterListener(ImageViewFragment owner) {
		this.owner = owner;
	}
	
    @Override
	public void onClick(View v) {
		owner.password = owner.passwordInput.getText().toString().trim();
		
		if (owner.password.length() > 0) {
			try {
    			Bitmap bmp = CryptoUtil.decryptBitmap(owner.password, owner.readNoteText());
    			owner.imageView.setImageBitmap(bmp);
			}catch(Exception e) {
				AppUtils.showWarningToast(owner.getActivity(), owner.getActivity(), owner.getString(R.string.error_password));					   
			} 			
		}else AppUtils.showWarningToast(owner.getActivity(), owner.getActivity(), owner.getString(R.string.error_password));				
 	    // The dialog closes in every case, whether decryption worked or not.
 	    owner.passwordDialog.dismiss();		
	}
}
