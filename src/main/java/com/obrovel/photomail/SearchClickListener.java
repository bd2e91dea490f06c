/*
 * Runs the file search from the search button. The keyboard Done action in the dialog starts the
 * same search.
 */
package com.obrovel.photomail;

import android.view.View;

// Perform search
	class SearchClickListener implements View.OnClickListener {
	    final FindFilesDialog dialog;

        SearchClickListener(FindFilesDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {

			dialog.performSearch();

        }
	}
