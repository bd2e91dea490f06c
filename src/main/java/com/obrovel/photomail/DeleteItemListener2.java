package com.obrovel.photomail;

import android.view.View;

class DeleteItemListener2 implements View.OnClickListener 
{
	final PodcastFragment frag;
	DeleteItemListener2(PodcastFragment fragment) {
	this.frag=fragment;
	}
	
	/**
	 * The prompt text and the name are joined with no separator, unlike the move prompts.
	 */
	@Override
	public void onClick(View v) {
		
		frag.deleteText.setText(frag.getString(R.string.delete) + frag.selectedItem.getName());
		frag.deleteDialog.show();
		frag.itemMenuDialog.dismiss();
	}
	
}
