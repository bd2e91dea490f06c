/*
 * Offers seven font choices as buttons, each labelled and drawn in the font it selects, plus a
 * button that leads to the general settings dialog. Each font listener writes a font file name
 * into a static setting and calls saveSettings, which persists and also dismisses this dialog, so
 * one tap both saves and closes. The asset names loaded here must match the names the listeners
 * store, so that each button previews the same file it selects.
 */
package com.obrovel.photomail;

import android.app.DialogFragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class FontSettingsDialog extends DialogFragment {

	/**
	 * Unlike the folder and web dialogs, this builds a fresh SettingsDatabase on each call instead
	 * of keeping one in a field, so it does not depend on onCreateView having stored anything; it
	 * then closes the dialog itself.
	 */
	final void saveSettings() {
		SettingsDatabase settings = new SettingsDatabase(getActivity());
		settings.open();
		settings.saveSettings();
		settings.close();
		dismiss();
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

		View view = inflater.inflate(R.layout.diagfrag_settings_font, root);
		this.setRetainInstance(true);
		
		Button btn;
		
		btn = (Button) view.findViewById(R.id.btn1);
		btn.setText(getString(R.string.roboto_regular));
		
		// Typeface.createFromAsset reads the file from the app assets on every view build; a
		// missing asset makes it throw, and the view is not created.
		Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");
		btn.setTypeface(typeFace);
		btn.setOnClickListener(new RobotoRegularListener(this));
		
		btn = (Button) view.findViewById(R.id.btn2);
		btn.setText(getString(R.string.roboto_italic));
		
		typeFace = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Italic.ttf");
		btn.setTypeface(typeFace);
		btn.setOnClickListener(new RobotoItalicListener(this));

		btn = (Button) view.findViewById(R.id.btn3);
		btn.setText(getString(R.string.roboto_medium));
		
		typeFace = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium.ttf");
		btn.setTypeface(typeFace);
		btn.setOnClickListener(new RobotoMediumListener(this));

		btn = (Button) view.findViewById(R.id.btn4);
		btn.setText(getString(R.string.roboto_black_italic));
		
		typeFace = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-BlackItalic.ttf");
		btn.setTypeface(typeFace);
		btn.setOnClickListener(new RobotoBlackItalicListener(this));
		

		btn = (Button) view.findViewById(R.id.btn5);
		btn.setText(getString(R.string.roboto_bold));
		
		typeFace = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Bold.ttf");
		btn.setTypeface(typeFace);
		btn.setOnClickListener(new RobotoBoldListener(this));
		

		btn = (Button) view.findViewById(R.id.btn6);
		btn.setText(getString(R.string.roboto_condensed_regular));
		
		typeFace = Typeface.createFromAsset(getActivity().getAssets(), "RobotoCondensed-Regular.ttf");
		btn.setTypeface(typeFace);
		btn.setOnClickListener(new RobotoCondensedRegularListener(this));
		

		btn = (Button) view.findViewById(R.id.btn7);
		btn.setText(getString(R.string.roboto_condensed_bold));
		
		typeFace = Typeface.createFromAsset(getActivity().getAssets(), "RobotoCondensed-Bold.ttf");
		btn.setTypeface(typeFace);
		btn.setOnClickListener(new RobotoCondensedBoldListener(this));
		

		btn = (Button) view.findViewById(R.id.settings);
		btn.setOnClickListener(new FontOpenSettingsListener(this));

		return view;
	}
}
