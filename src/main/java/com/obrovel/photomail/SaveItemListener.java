package com.obrovel.photomail;

import android.view.View;

class SaveItemListener implements View.OnClickListener
{   final NoteFragment fragment;
	
     SaveItemListener(NoteFragment parent) 
	{ fragment = parent; }
		
     @Override
     public void onClick(View v) 
     { String name = fragment.nameEdit.getText().toString().trim();
       String link = fragment.linkEdit.getText().toString().trim();
       String comment = fragment.commentEdit.getText().toString().trim();       
       if ((name.length() > 0) && (link.replace("http://","").length() > 0)) 
       {	fragment.updateItem(name, link, comment, fragment.selectedItem.getName(), fragment.selectedItem.getLink());
        	fragment.saveList(fragment.listFile.toString());
            fragment.refreshList();
            fragment.editDialog.dismiss();
       }
       else AppUtils.showWarningToast(fragment.getActivity(),
   	            		              fragment.getActivity(),
 	        		                   fragment.getString(R.string.ntritem));         
     }      
}
