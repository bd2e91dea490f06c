/*
 * On a long press, records the pressed row's item as the fragment's selected item, fills the item
 * dialog's title and comment from it, and opens that dialog.
 */
package com.obrovel.photomail;

import android.view.View;
import android.widget.AdapterView;

	class WebListLongClickListener implements AdapterView.OnItemLongClickListener {

		final NoteFragment nf;

		WebListLongClickListener(NoteFragment myFrag){
			nf = myFrag;
		}

		@Override
		public boolean onItemLongClick(AdapterView parent, View view,
				int index, long id) {

			// The row index is used directly on items, so this relies on the list rows being in
			// the same order as items.
			nf.selectedItem = nf.items.get(index);
			nf.titleView.setText(nf.selectedItem.getName());
			
			// An empty comment hides the view so no blank line shows under the title.
			if(nf.selectedItem.getComment().length() > 0){
				nf.commentView.setVisibility(View.VISIBLE);
				nf.commentView.setText(nf.selectedItem.getComment());
			}
			else{
				nf.commentView.setVisibility(View.GONE);
			}
			
			nf.itemDialog.show();
			
			// Returning true marks the long press as handled, so no ordinary item click follows
			// it.
			return true;
		}

	}
