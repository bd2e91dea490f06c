/*
 * Closes the fragment's item dialog and leaves the selected item unchanged.
 */
package com.obrovel.photomail;

import android.view.View;

class DismissListener implements View.OnClickListener
{   final NoteFragment fragment;
	
    DismissListener(NoteFragment parent) 
	{ fragment = parent; }
		
    @Override
    public void onClick(View v) 
    { fragment.itemDialog.dismiss(); }      
}
