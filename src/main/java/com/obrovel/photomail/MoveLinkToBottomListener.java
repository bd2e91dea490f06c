/*
 * Moves the selected note entry to the end of the list, writes noteJson to the note file and
 * reloads the fragment. A confirmation toast naming the entry appears only when writeNoteFile
 * returns true; the item dialog closes either way.
 */
package com.obrovel.photomail;

import android.view.View;

class MoveLinkToBottomListener implements View.OnClickListener
{   final NoteFragment fragment;
	
    MoveLinkToBottomListener(NoteFragment parent) 
	{ fragment = parent; }
		
    @Override
    public void onClick(View v) 
    { fragment.moveItemToBottom(fragment.selectedItem.getName(), fragment.selectedItem.getLink(), fragment.selectedItem.getComment());
      boolean saved = fragment.writeNoteFile(fragment.noteJson.toString());         
      fragment.reloadFragment();        
	  if (saved) AppUtils.showImageToast(fragment.getActivity(), fragment.getActivity(), 
    		                  R.drawable.confirm, 
    		                  fragment.selectedItem.getName()+"\n"+fragment.getString(R.string.last_list));   	        	    
	  fragment.itemDialog.dismiss();
    }      
}
