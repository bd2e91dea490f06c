/*
 * Title-less dialog fragment that sets the stored web item position to top or bottom. Each choice
 * writes the static position, saves through saveSettings and closes; cancel only closes.
 */
package com.obrovel.photomail;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class WebListDialog extends DialogFragment {

	private SettingsDatabase settings;

	final void saveSettings() {
		settings.open();
		settings.saveSettings();
		settings.close();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int style = DialogFragment.STYLE_NO_TITLE, theme = 0;
		setStyle(style, theme);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.diagfrag_settings_weblist, root);
		this.setRetainInstance(true);

		// Created together with the view, so saveSettings works only after onCreateView has run;
		// the listeners are attached in the same method, so that order holds.
		settings = new SettingsDatabase(getActivity());

		Button btn;

		btn = (Button) view.findViewById(R.id.add_site_first);
		btn.setOnClickListener(new AddSiteFirstListener(this));

		btn = (Button) view.findViewById(R.id.add_site_last);
		btn.setOnClickListener(new AddSiteLastListener(this));

		btn = (Button) view.findViewById(R.id.cancel);
		btn.setOnClickListener(new WebCancelListener(this));

		return view;
	}
}
