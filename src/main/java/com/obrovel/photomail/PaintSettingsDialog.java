/*
 * Title-less dialog fragment with buttons for canvas color, brush color and stroke, plus cancel.
 * The color and stroke buttons open further dialogs over this one without dismissing it, and
 * unlike the font, folder and web dialogs it saves nothing itself.
 */
package com.obrovel.photomail;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class PaintSettingsDialog extends DialogFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.diagfrag_settings_paint, root);
		this.setRetainInstance(true);

		Button btn;

		btn = (Button) view.findViewById(R.id.canvas_color);
		btn.setOnClickListener(new CanvasColorListener(this));

		btn = (Button) view.findViewById(R.id.brush_color);
		btn.setOnClickListener(new BrushColorListener(this));

		btn = (Button) view.findViewById(R.id.paint_stroke);
		btn.setOnClickListener(new PaintStrokeListener(this));

		btn = (Button) view.findViewById(R.id.cancel);
		btn.setOnClickListener(new PaintCancelListener(this));

		return view;
	}
}
