/*
 * Builds a colour picker entirely in code: a vertical LinearLayout with a ColorPickerWheelView
 * above a row of Cancel and Save buttons. onCreateView reads param and copies the matching
 * AppSettings colour into the static currentColor. That value is then overwritten both by
 * onColorChanged and by the wheel's own touch handling. Save writes currentColor back to the same
 * AppSettings field and persists all settings through SettingsDatabase open, saveSettings and
 * close.
 */
package com.obrovel.photomail;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Colour wheel for one colour setting. The "param" argument names it: 1 text colour, 2 background
 * colour, 7 canvas colour, 8 brush colour. ColorPickerWheelView writes the picked colour into the
 * statics; Save stores currentColor in that setting and saves the settings.
 */
public class ColorPickerDialog extends DialogFragment implements ColorChangeListener, View.OnClickListener {

	/**
	 * Static, so the wheel can write it directly, and every open picker shares one value.
	 */
	static int currentColor;
	static int translucentColor;
	private int param;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getArguments must be non-null; a param other than 1, 2, 7 or 8 leaves currentColor as it
		// was.
		param = getArguments().getInt("param");
		switch (param) {
		case 1: currentColor = AppSettings.textColor; break;
		case 2: currentColor = AppSettings.backgroundColor; break;
		case 7: currentColor = AppSettings.canvasColor; break;
		case 8: currentColor = AppSettings.brushColor; break;
		}
		LinearLayout rootView = new LinearLayout(getActivity());
		rootView.setOrientation(LinearLayout.VERTICAL);
		// 280 dp converted to pixels; at a density of 2.0 this gives 560 px.
		rootView.setMinimumWidth((int) (280 * getResources().getDisplayMetrics().density));
		rootView.addView(new ColorPickerWheelView(getActivity(), this, currentColor));

		LinearLayout buttons = new LinearLayout(getActivity());
		Button cancel = new Button(getActivity());
		cancel.setText(getString(R.string.cancel));
		cancel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
		cancel.setOnClickListener(new DialogDismissListener(this));
		// Width 0 with weight 1 on both buttons splits the row into equal halves.
		buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

		Button save = new Button(getActivity());
		save.setText(getString(R.string.save));
		save.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
		save.setOnClickListener(this);
		buttons.addView(save, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		rootView.addView(buttons);
		return rootView;
	}

	@Override
	public void onColorChanged(int color) {
		currentColor = color;
	}

	// Save
	@Override
	public void onClick(View v) {
		// With an unknown param no setting changes, yet the settings are still saved and the
		// dialog closes.
		switch (param) {
		case 1: AppSettings.textColor = currentColor; break;
		case 2: AppSettings.backgroundColor = currentColor; break;
		case 7: AppSettings.canvasColor = currentColor; break;
		case 8: AppSettings.brushColor = currentColor; break;
		}
		SettingsDatabase settingsStore = new SettingsDatabase(getActivity());
		settingsStore.open();
		settingsStore.saveSettings();
		settingsStore.close();
		dismiss();
	}
}
