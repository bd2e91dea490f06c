package com.obrovel.photomail;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

class JpegSaveThread extends Thread {
	
	final ImageViewFragment owner;
    final Bitmap bitmap;
	
	JpegSaveThread(ImageViewFragment owner, Bitmap map){
		this.owner = owner;
        bitmap = map;
	}
	
	@Override
	public void run() {
		 	try {	
		 		String name = AppUtils.getBaseName(owner.noteName);
	        	// Writes "<base>-2.jpg" beside the original, the path ShareResultHandler shares.
	        	FileOutputStream out = new FileOutputStream(FolderFragment.folderPath +"/"+name+"-2.jpg"); 
	        	// JPEG quality is 50 on the 0..100 scale.
	        	bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);   	        	
	        }catch(Exception e){ }   
		
		// Signals even after a failed write, so the handler always runs.
		owner.handler.sendMessage(owner.handler.obtainMessage(1));
	}
}
