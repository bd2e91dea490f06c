package com.obrovel.photomail;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

class JpegSaveThread extends Thread {
	
	final ImageViewFragment owner;
    final Bitmap bitmap;
	
	JpegSaveThread(ImageViewFragment owner, Bitmap bitmap){
		this.owner = owner;
        this.bitmap = bitmap;
	}
	
	@Override
	public void run() {
		int saved = 1;
		 	try {	
		 		String name = AppUtils.getBaseName(owner.noteName);
	        	// Writes "<base>-2.jpg" beside the original, the path ShareResultHandler shares.
	        	FileOutputStream out = new FileOutputStream(FolderFragment.folderPath +"/"+name+"-2.jpg"); 
	        	// JPEG quality is 50 on the 0..100 scale.
	        	// compress reports a failed write, such as a full storage, by returning false.
	        	if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out)) saved = 0;
	        	out.close();
	        }catch(Exception e){ saved = 0; }   
		
		// Signals even after a failed write, so the handler always runs; message 0 means the
		// copy was not written.
		owner.handler.sendMessage(owner.handler.obtainMessage(saved));
	}
}
