package com.obrovel.photomail;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the main thread after JpegSaveThread and emails the "-2.jpg" copy beside the original.
 */
class ShareResultHandler extends Handler {
	
	final ImageViewFragment owner;
	
	ShareResultHandler(ImageViewFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		   try {
			   if (owner.progressDialog != null) owner.progressDialog.dismiss();	
	      AppUtils.shareByEmail(owner.getActivity(),AppUtils.getBaseName(owner.noteName), 
	    		  FolderFragment.folderPath +"/"+AppUtils.getBaseName(owner.noteName)+"-2.jpg","application/image");
		   }
		  catch(IllegalArgumentException e) { 
				
		   }
	}
}
