package com.obrovel.photomail;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

	class SaveNoteCancelListener implements View.OnClickListener {

		final NoteFragment nf;

		SaveNoteCancelListener(NoteFragment myFrag){
			nf = myFrag;
		}

		/**
		 * Cancelling the name prompt leaves the note pane, since an unnamed note has no file to
		 * show. Two panes restore the title fragment; one pane shows the folder list. Neither goes
		 * on the back stack.
		 */
		@Override
		public void onClick(View v) {
    		
    		// two panes? go back to main screen if 2 panes, else just show folder pane instead of web page
			if (nf.getResources().getBoolean(R.bool.has_two_panes)) {
				
				// create a new instance of the frag_actionbar_title_frag
				ActionBarTitleFragment firstFragment = ActionBarTitleFragment.newInstance(new Bundle());
				
				FragmentTransaction ft = nf.getFragmentManager().beginTransaction();
				ft.replace(R.id.note, firstFragment);
				ft.commit();

			}
			
			else{
				
				// pass the arguments Bundle to the list
				Bundle args = new Bundle();
				args.putString("folderPath", FolderFragment.folderPath);

				FolderFragment ff = FolderFragment.newInstance(args);
				ff.setArguments(args);
				

				// else frag substitution
				FragmentTransaction ft2 = nf.getFragmentManager().beginTransaction();
				ft2.replace(R.id.note, ff);
				ft2.commit();

			}
			
			nf.saveDialog.dismiss();
		}

	}
