/*
 * Asks for confirmation before a web list item is deleted: it labels the delete dialog with the
 * selected item's name, shows that dialog and closes the item dialog.
 */
package com.obrovel.photomail;

import android.view.View;

class DeleteItemListener implements View.OnClickListener
{   final NoteFragment fragment;
	
    DeleteItemListener(NoteFragment parent) 
	{ fragment = parent; }
		
    @Override
    public void onClick(View v) 
    { //delete web list item data 
      fragment.deleteText.setText(fragment.getString(R.string.delete)+": "+fragment.selectedItem.getName());
	  fragment.deleteDialog.show();
      fragment.itemDialog.dismiss();
	}      
}
