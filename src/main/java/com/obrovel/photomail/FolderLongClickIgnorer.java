/*
 * Long-press handler for list items that only returns true, so every long press counts as consumed
 * and nothing further handles it.
 */
package com.obrovel.photomail;

import android.view.View;
import android.widget.AdapterView;

class FolderLongClickIgnorer implements AdapterView.OnItemLongClickListener {
	final FolderViewFragment owner;

	FolderLongClickIgnorer(FolderViewFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
            long id) {
		// do nothing
		return true;
	}

}
