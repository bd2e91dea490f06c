/*
 * Click handler bound to one NoteFragment: it dismisses that fragment's passwordDialog first and
 * only then calls showFolderPane, so the dialog is gone before the pane changes.
 */
package com.obrovel.photomail;

import android.view.View;

	class WebListPasswordCancelListener implements View.OnClickListener {

		final NoteFragment nf;
		
		WebListPasswordCancelListener(NoteFragment myFrag){
			nf = myFrag;
		}

		@Override
		public void onClick(View v) {
			// Without a password an .enc note cannot be read, so return to the folder view.
			nf.passwordDialog.dismiss();
			
			// and switch to folder fragment
			nf.showFolderPane();
		}

	}
