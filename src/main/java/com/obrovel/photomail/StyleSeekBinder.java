/*
 * Attaches a StyleSeekListener to one seek bar and clears the label for its kind, "alpha" or
 * "stroke". The dialog's rootView must already be inflated, and any other kind leaves
 * progressLabel unchanged.
 */
package com.obrovel.photomail;

import android.widget.SeekBar;
import android.widget.TextView;

//Bind styling widget to seekbar
public class StyleSeekBinder {
	final PaintTextDialog dialog;
	private SeekBar.OnSeekBarChangeListener changeListener;
    SeekBar seekBar;
	String kind;

 	public StyleSeekBinder(PaintTextDialog paintTextDialog, SeekBar seekBar, String styleKind) {
 		dialog = paintTextDialog;
		changeListener = new StyleSeekListener(this);
		this.seekBar = seekBar;
		kind = styleKind;

		if (kind.equals("alpha")) dialog.progressLabel = (TextView) dialog.rootView.findViewById(R.id.progalpha);
		if (kind.equals("stroke")) dialog.progressLabel = (TextView) dialog.rootView.findViewById(R.id.progstroke);

		dialog.progressLabel.setText("");
		seekBar.setOnSeekBarChangeListener(changeListener);
    }

}
