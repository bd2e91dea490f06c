/*
 * Long-pressing a row stores that entry as the fragment's selectedItem, shows its name and any
 * comment in the item menu, and opens the menu for the other listeners to act on.
 */
package com.obrovel.photomail;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final PodcastFragment frag;
	ItemLongClickListener(PodcastFragment fragment) {
	this.frag=fragment;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
	    
		frag.selectedItem=(Podcast) (frag.items.get(position));
    	frag.listTitleView.setText(frag.selectedItem.getName());
    	if (frag.selectedItem.getComment().length()>0){
    		frag.commentView.setVisibility(View.VISIBLE);
    		frag.commentView.setText(frag.selectedItem.getComment());
    	}else{
    		frag.commentView.setVisibility(View.GONE);
    	}
        frag.itemMenuDialog.show();     
        return true;
	}
	

}
