/*
 * Confirms deleting a note entry: it removes the entry by trimmed name and link, writes the whole
 * noteJson back to the note file, reloads the fragment and closes deleteDialog.
 */
package com.obrovel.photomail;

import android.view.View;

class DeleteLinkConfirmListener implements View.OnClickListener
{   final NoteFragment fragment;
	
	DeleteLinkConfirmListener(NoteFragment parent) 
	{ fragment = parent; }
		
    @Override
    public void onClick(View v) 
    { fragment.removeItem(fragment.selectedItem.getName().trim(), fragment.selectedItem.getLink().trim());       
    	fragment.writeNoteFile(fragment.noteJson.toString());
        fragment.reloadFragment();
        fragment.deleteDialog.dismiss();
    }     
}
