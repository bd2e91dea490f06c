/*
 * Handles the confirm button of the add-link dialog in NoteFragment. It reads the name, link and
 * comment inputs, adds them as an item through addItem, and then resets the inputs for the next
 * entry. If noteJson still holds entries afterwards, it is written back to the note file and the
 * fragment reloads. If noteJson is null or empty, the note file is deleted and the note pane is
 * replaced: a blank title fragment on two-pane layouts, or the folder list on single-pane ones.
 */
package com.obrovel.photomail;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import java.io.File;

	class AddWebLinkConfirmListener implements View.OnClickListener {

		/**
		 * Every click reads and changes this fragment: its inputs, noteJson, noteName and
		 * addDialog. All of them must already exist when a click arrives.
		 */
		final NoteFragment nf;

		AddWebLinkConfirmListener(NoteFragment myFrag){
			nf = myFrag;
		}

		@Override
		public void onClick(View v) {
			
			String name = nf.addNameInput.getText().toString().trim();
			String link = nf.addLinkInput.getText().toString().trim();
			String comment = nf.addCommentInput.getText().toString().trim();
			
			if(name.length() > 0 && link.replace("http://", "").length() > 0){

				// add the new item to noteJson
				nf.addItem(name, link, comment);
				
				// clean up
				nf.addNameInput.setText("");
				// The link input is refilled with the prefix, and the check above treats that
				// prefix alone as empty.
				nf.addLinkInput.setText("http://");
				nf.addCommentInput.setHint(R.string.comment);
				
				// JSONObject exists, write to file and reload
				if(nf.noteJson != null && nf.noteJson.length() > 0){
					
					String contents = nf.noteJson.toString();
					nf.writeNoteFile(contents);
					// Reloads after writing so the new instance reads the saved file.
					nf.reloadFragment();
				}
				// empty json, do not write to file instead remove it
				else{
					
					File f = new File(FolderFragment.folderPath+"/"+nf.noteName);
					f.delete();
					
					// has_two_panes picks the layout. With two panes, R.id.note gets a title
					// fragment built from an empty Bundle; otherwise the folder list takes the
					// note's place.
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
						// The folder list learns which folder to show through this key, and the
						// same Bundle goes to both newInstance and setArguments.
						args.putString("folderPath", FolderFragment.folderPath);

						FolderFragment ff = FolderFragment.newInstance(args);
						ff.setArguments(args);

						// else frag substitution
						FragmentTransaction ft2 = nf.getFragmentManager().beginTransaction();
						ft2.replace(R.id.note, ff);
						ft2.commit();

					}
					
				}

				// Dismissed only on valid input; otherwise the dialog stays open with a warning.
				nf.addDialog.dismiss();
			}
			else{
				AppUtils.showWarningToast(nf.getActivity(), nf.getActivity(), nf.getString(R.string.ntritem));
			}
		}

	}
