/*
 * Opens the edit dialog for the selected web item, fills its name, link and comment fields from
 * that item, then closes the item dialog that launched it.
 */
package com.obrovel.photomail;

import android.view.View;

class EditFieldsListener implements View.OnClickListener
{   final NoteFragment fragment;
	
    EditFieldsListener(NoteFragment parent) 
	{ fragment = parent; }
		
    @Override
    public void onClick(View v) 
    { //edit web list item data 
      fragment.editNameInput.setText(fragment.selectedItem.getName());
      fragment.editLinkInput.setText(fragment.selectedItem.getLink());
	  fragment.editCommentInput.setText(fragment.selectedItem.getComment());
	  fragment.editDialog.show();
	  fragment.itemDialog.dismiss();
    }      
}
