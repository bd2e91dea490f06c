/*
 * Handles the cancel button of the note viewer's password dialog: it closes the dialog and shows
 * the folder at FolderFragment.folderPath instead of the encrypted note. With two panes, the note
 * pane is emptied and the folder list is reloaded in the content pane. With one pane, the folder
 * list, tagged "fragFolder", replaces the note.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

class PasswordCancelListener implements View.OnClickListener {
	final NoteViewFragment owner;

	PasswordCancelListener(NoteViewFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.passwordDialog.dismiss();
		boolean has_two_panes = owner.getResources().getBoolean(
	            R.bool.has_two_panes);
		
		if(has_two_panes == true) {
			ActionBarTitleFragment frag = ActionBarTitleFragment.newInstance(new Bundle());
			owner.getFragmentManager().beginTransaction().replace(R.id.note, frag).commit();
			
			Bundle args = new Bundle();
			args.putString("folderPath", FolderFragment.folderPath);
			FolderFragment folder = FolderFragment.newInstance(args);
			folder.setArguments(args);
			owner.getFragmentManager().beginTransaction().replace(R.id.content, folder, "fragFolder").commit();
			
		} else {
			Bundle args = new Bundle();
			args.putString("folderPath", FolderFragment.folderPath);
			FolderFragment folder = FolderFragment.newInstance(args);
			folder.setArguments(args);
			owner.getFragmentManager().beginTransaction().replace(R.id.note, folder, "fragFolder").commit();
		}
	}

}
