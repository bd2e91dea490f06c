package com.obrovel.photomail;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the main thread after JpegSaveThread and emails the "-2.jpg" copy beside the original,
 * or, on message 0, warns that the copy could not be saved.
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
			   if (msg.what == 0) AppUtils.showWarningToast(owner.getActivity(), owner.getActivity(), owner.getString(R.string.no_data));
	      else AppUtils.shareByEmail(owner.getActivity(),AppUtils.getBaseName(owner.noteName), 
	    		  FolderFragment.folderPath +"/"+AppUtils.getBaseName(owner.noteName)+"-2.jpg","application/image");
		   }
		  catch(IllegalArgumentException e) { 
				
		   }
	}
}
