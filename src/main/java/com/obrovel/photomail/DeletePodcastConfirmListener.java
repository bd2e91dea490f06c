/*
 * Confirms deleting a podcast entry by removing the selected item's untrimmed name and link from
 * notesJson, rewriting the file, rebuilding the fragment and closing deleteDialog.
 */
package com.obrovel.photomail;

import android.view.View;

class DeletePodcastConfirmListener implements View.OnClickListener {

	final PodcastFragment frag;
	
	DeletePodcastConfirmListener(PodcastFragment fragment) {
				
		this.frag=fragment;
	}
	
	/**
	 * Saves before reloading, so the rebuilt fragment reads the file without the removed entry.
	 */
	@Override
	public void onClick(View v) {
		
		frag.removeItem(frag.selectedItem.getName(), frag.selectedItem.getLink());
		frag.saveToFile(frag.notesJson.toString());	
		frag.reloadFragment();
		frag.deleteDialog.dismiss();
	}

}
