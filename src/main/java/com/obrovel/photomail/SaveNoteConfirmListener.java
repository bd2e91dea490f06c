package com.obrovel.photomail;

import android.view.View;

import java.io.File;
import java.io.IOException;

	class SaveNoteConfirmListener implements View.OnClickListener {

		final NoteFragment nf;

		SaveNoteConfirmListener(NoteFragment myFrag){
			nf = myFrag;
		}

		@Override
		public void onClick(View v) {
			// noteName is overwritten before validation, so empty input leaves it "".
			nf.noteName = nf.saveNameInput.getText().toString().trim();
			
			// ".web.txt" is appended, e.g. "trip" becomes "trip.web.txt". A failed create only
			// shows a toast, and the add dialog still opens.
			if(nf.noteName.length() > 0){

				// set note file name
				nf.noteName += ".web.txt"; 

				// create blank file and switch control to add dialog
				File f = new File(FolderFragment.folderPath+"/"+nf.noteName);
				try {
					
					f.createNewFile();
				} 
				catch (IOException e) {
					AppUtils.showToast(nf.getActivity(), nf.getString(R.string.no_checklist));
				}

				// now prompt user to add items
				nf.addDialog.show();
				nf.saveDialog.dismiss();
			}
			
			else{
				AppUtils.showWarningToast(nf.getActivity(), nf.getActivity(), nf.getString(R.string.no_save));
			}
		}

	}
