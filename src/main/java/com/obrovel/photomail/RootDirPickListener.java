/*
 * When owner.source is "DiagFragSettingsFolder", a long press on a folder list entry stores that
 * entry's path in owner.pickedPath, shows it in the root directory dialog's text and opens that
 * dialog. Every long press is consumed, whatever the source.
 */
package com.obrovel.photomail;

import android.view.View;
import android.widget.AdapterView;

class RootDirPickListener implements AdapterView.OnItemLongClickListener {
	final FolderViewFragment owner;

	RootDirPickListener(FolderViewFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
            long id) {
		if("DiagFragSettingsFolder".equals(owner.source)) {
			owner.pickedPath = owner.entries[position].getPath();
			owner.txt.setText(owner.getString(R.string.rootdir_title) +
					owner.pickedPath);
			owner.rootDirDialog.show();
		}
		return true;
	}

}
