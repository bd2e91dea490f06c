/*
 * Asks the user to confirm deleting the note or folder named in its arguments, and provides the
 * recursive delete that DeleteConfirmListener runs on folders. The path and name come from the
 * "notePath" and "noteName" arguments when the view is built.
 */
package com.obrovel.photomail;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;

public class DeleteNoteDialog extends DialogFragment {
	public String noteName = "", notePath = "";

	
	/**
	 * Deletes depth-first: every child is removed before its directory, because File.delete fails
	 * on a directory that is not empty.
	 */
	final void deleteRecursively(File file) {
		if (file.isDirectory())
			for (File child : file.listFiles())
				deleteRecursively(child);
		file.delete();
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle arguments = getArguments();
		notePath = arguments.getString("notePath");
		noteName = arguments.getString("noteName");
		// Keeps this fragment instance, with notePath and noteName, across configuration changes.
		setRetainInstance(true);
		View rootView = inflater.inflate(R.layout.diag_enter2, container);
		TextView label = (TextView) rootView.findViewById(R.id.txt);
		// Shows the base name from AppUtils.getBaseName rather than the full name, followed by the
		// warning text on a new line.
		label.setText(getString(R.string.delete) + ": " + AppUtils.getBaseName(noteName) + " ?\n" + getString(R.string.delete_msg));

		final Button cancelButton = (Button) rootView.findViewById(R.id.btn1);
		cancelButton.setText(getString(R.string.cancel));
		cancelButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
		cancelButton.setOnClickListener(new DeleteCancelListener(this));

		final Button deleteButton = (Button) rootView.findViewById(R.id.btn2);
		deleteButton.setText(getString(R.string.delete));
		deleteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
		deleteButton.setOnClickListener(new DeleteConfirmListener(this));

		return rootView;
	}

}
