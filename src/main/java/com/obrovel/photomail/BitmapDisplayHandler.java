package com.obrovel.photomail;

import android.os.Handler;
import android.os.Message;

class BitmapDisplayHandler extends Handler {
	
	final ImageViewFragment owner;
	
	BitmapDisplayHandler(ImageViewFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		   try { 
			  // With a null bitmap, or no progress dialog, nothing is shown and the spinner stays
			  // up.
			  if (owner.bitmap != null) {
				  if (owner.progressDialog != null) {
					  owner.imageView.setImageBitmap(owner.bitmap);
					  owner.progressDialog.dismiss();	
		          }
			  }
		   }
		  catch(IllegalArgumentException e) {			
		  }
	}
}
