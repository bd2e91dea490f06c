/*
 * Closes the fragment's edit dialog without saving, so nothing from its fields reaches the item or
 * the note file.
 */
package com.obrovel.photomail;

import android.view.View;

class CancelEditListener implements View.OnClickListener
{ 
	final NoteFragment fragment;
	
	CancelEditListener(NoteFragment parent) 
	{ fragment = parent; }     	
		
    @Override
    public void onClick(View v) 
    { fragment.editDialog.dismiss(); }      
}
