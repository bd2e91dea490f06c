/*
 * Closes the fragment's add-link dialog when its cancel button is clicked, without adding anything
 * to the note.
 */
package com.obrovel.photomail;

import android.view.View;

	class AddLinkCancelListener implements View.OnClickListener {

		final NoteFragment nf;

		AddLinkCancelListener(NoteFragment myFrag){
			nf = myFrag;
		}

		@Override
		public void onClick(View v) {
			nf.addDialog.dismiss();
		}

	}
