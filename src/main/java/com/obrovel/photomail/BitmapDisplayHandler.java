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
			  // A null bitmap (the file could not be decoded) shows nothing, but the spinner still
			  // goes down.
			  if (owner.bitmap != null) {
				  if (owner.progressDialog != null) {
					  owner.imageView.setImageBitmap(owner.bitmap);
					  owner.progressDialog.dismiss();	
		          }
			  } else if (owner.progressDialog != null) owner.progressDialog.dismiss();
		   }
		  catch(IllegalArgumentException e) {			
		  }
	}
}
