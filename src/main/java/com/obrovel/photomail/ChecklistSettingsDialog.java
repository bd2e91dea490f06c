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

//Checkbox list settings
public class ChecklistSettingsDialog extends DialogFragment implements TextView.OnEditorActionListener {

	private SettingsDatabase checklistStore;

	/**
	 * This is called on the super class to perform initialisation
	 * tasks prior to creating the view
	 * @param Bundle savedInstanceState
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
		//Set view and bind widgets
		final View view = inflater.inflate(R.layout.diagfrag_settings_checklist,container);
		// Keeps the same instance across configuration changes.
		setRetainInstance(true);

		// Created with each view. applyChanges uses it, so applyChanges must not run before
		// onCreateView.
		checklistStore = new SettingsDatabase(getActivity());
		
		Button addFirstButton = (Button) view.findViewById(R.id.add_item_first);
		addFirstButton.setOnClickListener(new AddFirstItemListener(this));
		Button addLastButton = (Button) view.findViewById(R.id.add_item_last);
		addLastButton.setOnClickListener(new AddLastItemListener(this));
		
		Button cancelButton = (Button) view.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new CancelChecklistListener(this));

		return view;
	}

	@Override
	public boolean onEditorAction(TextView exampleView, int actionId,KeyEvent event) {
		// Done is consumed. Other actions fall through to default handling.
		if (EditorInfo.IME_ACTION_DONE == actionId) {
			return true;
		}
		return false;
	}

	/**
	 * Callers set AppSettings.checkItemPos first. The store is opened, saved and closed within
	 * this one call.
	 */
	final void applyChanges() {
			checklistStore.open();
			checklistStore.saveSettings();
			checklistStore.close();
	}
}
