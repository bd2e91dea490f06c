/*
 * Opens the delete confirmation for the selected podcast entry: it fills deleteText, shows
 * deleteDialog and closes the item menu that led here.
 */
package com.obrovel.photomail;

import android.view.View;

class DeletePodcastPromptListener implements View.OnClickListener 
{
	final PodcastFragment frag;
	DeletePodcastPromptListener(PodcastFragment fragment) {
	this.frag=fragment;
	}
	
	/**
	 * Shows the prompt text and the entry name on a new line, like the move prompts.
	 */
	@Override
	public void onClick(View v) {
		
		frag.deleteText.setText(frag.getString(R.string.delete) + "\n" + frag.selectedItem.getName());
		frag.deleteDialog.show();
		frag.itemMenuDialog.dismiss();
	}
	
}
