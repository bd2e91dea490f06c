/*
 * Lets the user pick a text size or a paint stroke width with a seek bar; the "param" argument
 * chooses 1 for text size or 2 for stroke. SeekBarController wires the bar to ProgressListener,
 * which keeps selectedValue and valueText in step with the bar. DimensionSaveListener later copies
 * selectedValue into AppSettings and calls applySettings.
 */
package com.obrovel.photomail;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

public class DimensionDialog extends DialogFragment implements TextView.OnEditorActionListener {
	View rootView;
	private Activity activity;
	private SettingsDatabase dimensionStore;		

	/**
	 * mode selects the setting. minValue is the value at progress 0, so selectedValue equals
	 * minValue plus the bar's progress.
	 */
	int mode, selectedValue, minValue;

	TextView valueText; 
	private SeekBar seekBar;
	private SeekBarController seekController;

	private Button cancelButton, saveButton;
	
	
	
	
	/**
	 * Writes the settings through SettingsDatabase, opening it first and closing it afterwards.
	 */
	final void applySettings() {
		dimensionStore.open();
		dimensionStore.saveSettings();
		dimensionStore.close();
	}
	
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mode = getArguments().getInt("param");
		rootView = inflater.inflate(R.layout.diagfrag_dim, container);
		setRetainInstance(true);
		activity = getActivity();

		
		dimensionStore = new SettingsDatabase(activity);
		

		valueText = (TextView) rootView.findViewById(R.id.progress);
		seekBar = (SeekBar) rootView.findViewById(R.id.seek);
		seekController = new SeekBarController(this, seekBar);

		final TextView title = (TextView) rootView.findViewById(R.id.title);
		switch (mode) {
		// Text size covers 12 to 52: progress 0 to 40 offset by 12, so a stored size of 20 starts
		// the bar at 8.
		case 1:
			minValue = 12;
			title.setText(getString(R.string.text_size_value));
			valueText.setText(Integer.toString(AppSettings.textSize));
			seekBar.setProgress(AppSettings.textSize - minValue);
			seekBar.setMax(40);
			break;
		// Stroke width covers 1 to 21: progress 0 to 20 offset by 1.
		case 2:
			minValue = 1;
			title.setText(getString(R.string.paint_stroke) + ": ");
			valueText.setText(Integer.toString(AppSettings.paintStroke));
			seekBar.setProgress(AppSettings.paintStroke - minValue);
			seekBar.setMax(20);
			break;
		}


		saveButton = (Button) rootView.findViewById(R.id.save);
		saveButton.setText(getString(R.string.save));
		saveButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
		saveButton.setOnClickListener(new DimensionSaveListener(this));

		cancelButton = (Button) rootView.findViewById(R.id.cancel);
		cancelButton.setText(getString(R.string.cancel));
		cancelButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
		cancelButton.setOnClickListener(new DimensionCancelListener(this));

		return rootView;
	}

	/**
	 * Reports the keyboard's Done action as handled without acting on it; other actions are left
	 * to the default handling.
	 */
	public boolean onEditorAction(TextView vTextView, int actionId, KeyEvent event) {
		return (EditorInfo.IME_ACTION_DONE == actionId);
	}
}
