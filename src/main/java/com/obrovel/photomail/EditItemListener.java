/*
 * Copies the long-pressed entry's name, link and comment into the edit dialog's fields, opens that
 * dialog and closes the item menu.
 */
package com.obrovel.photomail;

import android.view.View;

class EditItemListener  implements View.OnClickListener
	{
		final PodcastFragment frag;
		EditItemListener(PodcastFragment fragment) {
		this.frag=fragment;
		}
		
		@Override
		public void onClick(View v) {
			frag.editNameInput.setText(frag.selectedItem.getName());
	    	frag.editUrlInput.setText(frag.selectedItem.getLink());
	    	frag.editCommentInput.setText(frag.selectedItem.getComment());
	    	frag.editItemDialog.show();
	    	frag.itemMenuDialog.dismiss();
		}
		
	}
