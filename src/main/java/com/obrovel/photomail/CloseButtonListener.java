/*
 * Closes the fragment's delete-confirmation dialog from its close button, leaving the note's items
 * untouched.
 */
package com.obrovel.photomail;

import android.view.View;

	class CloseButtonListener implements  View.OnClickListener {

		final NoteFragment nf;

		CloseButtonListener(NoteFragment myFrag){
			nf = myFrag;
		}

		@Override
		public void onClick(View v) {
			nf.deleteDialog.dismiss();

		}

	}
