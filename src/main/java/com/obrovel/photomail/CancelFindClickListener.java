/*
 * Closes the file search dialog without running a search and leaves the results fragment
 * untouched.
 */
package com.obrovel.photomail;

import android.view.View;

// Dismiss dialog
	class CancelFindClickListener implements View.OnClickListener {
	    final FindFilesDialog dialog;

        CancelFindClickListener(FindFilesDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
        	dialog.dismiss();
        }	        
	}
