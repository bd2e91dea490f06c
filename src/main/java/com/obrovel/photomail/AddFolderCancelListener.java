/*
 * Closes the add-folder dialog without creating anything when its cancel button is clicked.
 */
package com.obrovel.photomail;

import android.view.View;

class AddFolderCancelListener implements View.OnClickListener {
	final AddFolderDialog dialog;
	
	AddFolderCancelListener(AddFolderDialog folderDialog) {
		dialog = folderDialog;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}
}
