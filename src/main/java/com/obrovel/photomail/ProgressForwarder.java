package com.obrovel.photomail;

/**
 * Passes each picked colour to the dialog's brush preview. The dialog is set once, in the
 * constructor.
 */
class ProgressForwarder implements ColorPickListener {

	ProgressForwarder(ActionDialog fragment) {
		this.dialog = fragment;
	}

	final ActionDialog dialog;
	
	@Override
	public void onColorPicked(int new_color) {	dialog.brushPreview.onColorPicked(new_color);
}
}
