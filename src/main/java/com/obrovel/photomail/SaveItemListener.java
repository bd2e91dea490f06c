/*
 * Saves edits to the selected web item: it updates the item in the fragment's JSON, writes that
 * JSON to the note file, reloads the fragment and closes the edit dialog.
 */
package com.obrovel.photomail;

import android.view.View;

class SaveItemListener implements View.OnClickListener
{   final NoteFragment fragment;
	
     SaveItemListener(NoteFragment parent) 
	{ fragment = parent; }
		
     @Override
     public void onClick(View v) 
     { String name = fragment.editNameInput.getText().toString().trim();
       String link = fragment.editLinkInput.getText().toString().trim();
       String comment = fragment.editCommentInput.getText().toString().trim();       
       if ((name.length() > 0) && (link.replace("http://","").length() > 0)) 
       {	fragment.updateItem(name, link, comment, fragment.selectedItem.getName(), fragment.selectedItem.getLink());
        	fragment.writeNoteFile(fragment.noteJson.toString());
            fragment.reloadFragment();
            fragment.editDialog.dismiss();
       }
       else AppUtils.showWarningToast(fragment.getActivity(),
   	            		              fragment.getActivity(),
 	        		                   fragment.getString(R.string.ntritem));         
     }      
}
