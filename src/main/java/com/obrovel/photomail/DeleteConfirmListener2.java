package com.obrovel.photomail;

import android.view.View;

class DeleteConfirmListener2 implements View.OnClickListener
{   final NoteFragment fragment;
	
	DeleteConfirmListener2(NoteFragment parent) 
	{ fragment = parent; }
		
    @Override
    public void onClick(View v) 
    { fragment.deleteItem(fragment.selectedItem.getName().trim(), fragment.selectedItem.getLink().trim());       
    	fragment.saveList(fragment.listFile.toString());
        fragment.refreshList();
        fragment.deleteDialog.dismiss();
    }     
}
