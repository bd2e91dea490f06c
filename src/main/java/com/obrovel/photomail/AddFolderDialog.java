/*
 * Shows a no-title dialog that asks for a folder name, with cancel and save buttons. Both
 * listeners receive this dialog, so they can read the name field and dismiss it. The save listener
 * creates the folder; cancel only closes the dialog.
 */
package com.obrovel.photomail;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class AddFolderDialog extends DialogFragment {
	/**
	 * Read by AddFolderSaveListener when save is clicked; it is assigned in onCreateView, so it is
	 * null until the view exists.
	 */
	EditText nameEdit;

	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout supplies its own title view, so the platform title bar is turned off.
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.diag_entertxt2, container);
		TextView title = (TextView) rootView.findViewById(R.id.title);
		title.setText(getActivity().getString(R.string.add_folder));

		nameEdit = (EditText) rootView.findViewById(R.id.txt);
		nameEdit.setHint(R.string.name);

		final Button cancelButton = (Button) rootView.findViewById(R.id.btn1);
		cancelButton.setText(getActivity().getString(R.string.cancel));
		cancelButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
		cancelButton.setOnClickListener(new AddFolderCancelListener(this));

		final Button saveButton = (Button) rootView.findViewById(R.id.btn2);
		saveButton.setText(getActivity().getString(R.string.save));
		saveButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
		saveButton.setOnClickListener(new AddFolderSaveListener(this));

		return rootView;
	}

}
