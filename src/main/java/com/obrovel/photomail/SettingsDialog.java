package com.obrovel.photomail;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

//Application settings fragment
public class SettingsDialog extends DialogFragment implements TextView.OnEditorActionListener {
	
	/**
	 * This is called on the super class to perform
	 * initialisation tasks prior to creating the view
	 * @param Bundle savedInstanceState
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStyle must run before the dialog is created, so it is called here in onCreate.
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
	}

	/**
	 * This is called when the dialog's view is to be setup
	 * @param LayoutInflator inflater
	 * @param ViewGroup container
	 * @param Bundle savedInstanceState
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		//Set view and bind dialog widgets
		final View view = inflater.inflate(R.layout.diagfrag_settings,container);
		// Keeps the same instance across configuration changes.
		setRetainInstance(true);	
		Button textButton = (Button) view.findViewById(R.id.textnote);
		// Each button opens its own settings dialog and dismisses this one.
		textButton.setOnClickListener(new OpenTextSettingsListener(this));
		Button checklistButton = (Button) view.findViewById(R.id.checklist);
		checklistButton.setOnClickListener(new OpenChecklistSettingsListener(this));
		Button weblistButton = (Button) view.findViewById(R.id.weblist);
		weblistButton.setOnClickListener(new OpenWeblistSettingsListener(this));
		Button paintButton = (Button) view.findViewById(R.id.paint);
		paintButton.setOnClickListener(new OpenPaintSettingsListener(this));
		Button folderButton = (Button) view.findViewById(R.id.folders);
		// The folders button opens the sort preference dialog.
		folderButton.setOnClickListener(new OpenSortPrefListener(this));

		Button dateFormatButton = (Button) view.findViewById(R.id.dateformat);
		dateFormatButton.setOnClickListener(new OpenDateFormatListener(this));

		return view;
	}
	
	@Override
	public boolean onEditorAction(TextView exampleView, int actionId,
			KeyEvent event) {
		// Done is consumed with no further action. Other actions fall through to default handling.
		if (EditorInfo.IME_ACTION_DONE == actionId) {
			return true;
		}
		return false;
	}

}
