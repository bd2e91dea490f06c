/*
 * Closes the text variant of HelpDialog when its close image is clicked.
 */
package com.obrovel.photomail;

import android.view.View;

class HelpCloseListener implements View.OnClickListener {
	final HelpDialog dialog;
	
	HelpCloseListener(HelpDialog helpDialog) {
		dialog = helpDialog;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}
}
