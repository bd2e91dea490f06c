/*
 * Calls downloadFile off the UI thread with the fragment's fileName and enclosureUrl; an exception
 * that escapes only dismisses the progress dialog.
 */
package com.obrovel.photomail;

class DownloadThread extends Thread {
	final PodcastFeedFragment feedFragment;
	
	DownloadThread(PodcastFeedFragment feedFragment) {
		super();
		this.feedFragment = feedFragment;
	}
	
	@Override
	public void run() {
		try {
			feedFragment.downloadFile(feedFragment.fileName, feedFragment.enclosureUrl);
		} catch(Exception e) {
			feedFragment.progressDialog.dismiss();			
		}
	}
}
