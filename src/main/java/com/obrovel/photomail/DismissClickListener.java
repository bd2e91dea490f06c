/*
 * Click handler that closes the owning FolderViewFragment's root directory dialog and changes
 * nothing else.
 */
package com.obrovel.photomail;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final FolderViewFragment owner;

	DismissClickListener(FolderViewFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.rootDirDialog.dismiss();
	}

}
