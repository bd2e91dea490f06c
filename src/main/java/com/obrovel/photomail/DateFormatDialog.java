/*
 * A title-less dialog fragment that offers date formats from the ladateformat array in a spinner.
 * Save hands the choice to DateFormatSaveListener, which maps it to a pattern, stores it and
 * dismisses the dialog. Cancel dismisses through DateFormatCancelListener. The spinner and
 * selectedFormat are package-visible so the save listener can read and set them.
 */
package com.obrovel.photomail;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

public class DateFormatDialog extends DialogFragment {
	private Button saveButton;
	private Button cancelButton;
	public Spinner dateFormatSpinner;
	View view;
	String selectedFormat = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// STYLE_NO_TITLE with theme 0 keeps the default theme and drops the title bar.
		setStyle(STYLE_NO_TITLE, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.diagfrag_date, container);
		// The fragment is retained across configuration changes, so its fields survive a rotation.
		this.setRetainInstance(true);
		dateFormatSpinner = (Spinner) view.findViewById(R.id.spinnerdate);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				getActivity(), R.array.ladateformat, R.layout.spinner_button);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dateFormatSpinner.setAdapter(adapter);

		saveButton = (Button) view.findViewById(R.id.save);
		saveButton.setText(getString(R.string.save));
		saveButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save,
				0, 0);
		saveButton.setOnClickListener(new DateFormatSaveListener(this));
		cancelButton = (Button) view.findViewById(R.id.cancel);
		cancelButton.setText(getString(R.string.cancel));
		cancelButton.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.cancel, 0, 0);
		cancelButton.setOnClickListener(new DateFormatCancelListener(this));
		return view;
	}
}
