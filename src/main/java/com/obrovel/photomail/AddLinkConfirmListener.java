/*
 * Handles the add button of the add-link dialog. It reads the trimmed name, URL and comment,
 * appends them to the fragment's notesJson through addItem, then writes the note file and reloads
 * the fragment. If notesJson is null or has no keys afterwards, it deletes the note file instead
 * and replaces the note pane with a title or folder fragment. An empty name, or a URL that is only
 * the prefix, gets a warning toast and leaves the dialog open.
 */
package com.obrovel.photomail;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import java.io.File;

class AddLinkConfirmListener implements View.OnClickListener{
	
	final PodcastFragment frag;

	AddLinkConfirmListener(PodcastFragment fragment) {				
		this.frag=fragment;
	}
	
	@Override
	public void onClick(View v) {
		String link = frag.addLinkUrlInput.getText().toString().trim();
		String name = frag.addLinkNameInput.getText().toString().trim();
		String comment= frag.addLinkCommentInput.getText().toString().trim();

		if (name.length() > 0
				&& link.replace("http://", "").length() > 0) {
			frag.addItem(name, link, comment);
			frag.addLinkNameInput.setText("");
			frag.addLinkUrlInput.setText("http://");
			frag.addLinkCommentInput.setHint(R.string.comment);
			
			// save to file
			if (frag.notesJson!=null && frag.notesJson.length()>0) {
				frag.saveToFile(frag.notesJson.toString());	
				frag.reloadFragment();	
			}
			else {			
				// delete file since nothing added
				File file = new File(FolderFragment.folderPath + "/" + frag.noteName);
				file.delete();
				// back to folder
				if(frag.getResources().getBoolean(R.bool.has_two_panes)){
					Bundle b=new Bundle();	
					ActionBarTitleFragment menuFrag=ActionBarTitleFragment.newInstance(b);					
					FragmentManager fmanager=frag.getFragmentManager();
					FragmentTransaction ft=fmanager.beginTransaction();
					ft.replace(R.id.note, menuFrag);		
					ft.commit();	
				}else{
					Bundle bundle = new Bundle();
					bundle.putString("folderPath", FolderFragment.folderPath);
					FolderFragment fragList = FolderFragment.newInstance(bundle);
					fragList.setArguments(bundle);
					
					FragmentManager fmanager = frag.getFragmentManager();
					FragmentTransaction ft = fmanager.beginTransaction();
					ft.replace(R.id.note, fragList);			
					ft.commit();					
				}
			}

			frag.addLinkDialog.dismiss();
					
		} else {
			AppUtils.showWarningToast(frag.getActivity(),frag.getActivity(),frag.getString(R.string.ntritem));
		}

	}
}
