/*
 * Background thread that decodes the fragment's image, downsampled to the current size of the note
 * container view, then posts message 1 to the fragment's handler for display.
 */
package com.obrovel.photomail;

class BitmapLoaderThread extends Thread {
	
	final ImageViewFragment owner;
	
	BitmapLoaderThread(ImageViewFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		final int screenWidth = owner.getActivity().findViewById(R.id.note).getWidth();
		final int screenHeight = owner.getActivity().findViewById(R.id.note).getHeight();
		owner.bitmap = ImageViewFragment.decodeSampledBitmap(owner.noteName, screenWidth, screenHeight);
		owner.handler.sendMessage(owner.handler.obtainMessage(1));	
	}
}
