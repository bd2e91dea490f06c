/*
 * Title-less dialog fragment with buttons for text font, size, color, background color and the
 * general settings. Each button's listener opens the next dialog and then dismisses this one, so
 * the new dialog takes its place. It saves nothing itself; saving happens in the dialogs it leads
 * to, such as the font dialog.
 */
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

public class TextSettingsDialog extends DialogFragment implements
		TextView.OnEditorActionListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int style = DialogFragment.STYLE_NO_TITLE, theme = 0;
		setStyle(style, theme);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.diagfrag_settings_text, root);
		this.setRetainInstance(true);

		Button btn;

		btn = (Button) view.findViewById(R.id.textfont);
		btn.setOnClickListener(new TextFontListener(this));
		
		btn = (Button) view.findViewById(R.id.textsize);
		btn.setOnClickListener(new TextSizeListener(this));

		btn = (Button) view.findViewById(R.id.textcolor);
		btn.setOnClickListener(new TextColorListener(this));

		btn = (Button) view.findViewById(R.id.textbackcolor);
		btn.setOnClickListener(new TextBackColorListener(this));

		btn = (Button) view.findViewById(R.id.settings);
		btn.setOnClickListener(new TextOpenSettingsListener(this));

		return view;
	}

	/**
	 * Returns true for the Done action, telling the editor the action was handled, and false for
	 * every other action so that default handling applies.
	 */
	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

		if (EditorInfo.IME_ACTION_DONE == actionId)
			return true;

		return false;
	}
}
