/*
 * Moves the selected entry to the end of notesJson, writes the result to the note file, rebuilds
 * the fragment to show it and closes the dialog.
 */
package com.obrovel.photomail;

import android.view.View;

class MoveBottomConfirmListener implements View.OnClickListener {

	final PodcastFragment frag;
	
	MoveBottomConfirmListener(PodcastFragment fragment) {
				
		this.frag=fragment;
	}
	
	@Override
	public void onClick(View v) {
		frag.moveItemToBottom(frag.selectedItem.getName(),frag.selectedItem.getLink(),frag.selectedItem.getComment());
		frag.saveToFile(frag.notesJson.toString());
		frag.reloadFragment();
		frag.moveBottomDialog.dismiss();
	}
	
}
