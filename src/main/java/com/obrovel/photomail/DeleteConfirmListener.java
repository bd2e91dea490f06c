/*
 * Deletes the file or folder at the dialog's notePath when the user confirms, then rebuilds the
 * folder list for FolderFragment.folderPath and closes the dialog. Any exception is caught and
 * ignored, and in that case the dialog stays open.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

import java.io.File;

class DeleteConfirmListener implements View.OnClickListener {
	final DeleteNoteDialog dialog;

	DeleteConfirmListener(DeleteNoteDialog deleteDialog) {
		dialog = deleteDialog;
	}

	public void onClick(View view) {
		try {
			Bundle arguments;
			// Records the current folder as FolderFragment.lastFolderPath before anything is
			// removed.
			FolderFragment.lastFolderPath = FolderFragment.folderPath;
			FolderFragment folder;
			File note = new File(dialog.notePath);
			if (note.isDirectory())
				dialog.deleteRecursively(note);
			else
				note.delete();
			// With two panes, the note pane is cleared with an empty title fragment and the list
			// goes to R.id.content. With one pane, the list replaces whatever R.id.note shows.
			if (dialog.getActivity().getResources().getBoolean(R.bool.has_two_panes)) {
				ActionBarTitleFragment emptyFragment = new ActionBarTitleFragment();
				dialog.getFragmentManager().beginTransaction().replace(R.id.note, emptyFragment, "fragEmpty").commit();

				arguments = new Bundle();
				arguments.putString("folderPath", FolderFragment.folderPath);
				folder = FolderFragment.newInstance(arguments);
				folder.setArguments(arguments);
				dialog.getFragmentManager().beginTransaction().replace(R.id.content, folder, "fragFolder").commit();
			} else {
				arguments = new Bundle();
				arguments.putString("folderPath", FolderFragment.folderPath);
				folder = FolderFragment.newInstance(arguments);
				dialog.getActivity().getFragmentManager().beginTransaction().replace(R.id.note, folder, "fragFolder").commit();
			}
			dialog.dismiss();
		} catch (Exception e) {
		}
	}
}
