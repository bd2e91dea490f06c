/*
 * Adapter from the brush colour wheel to a BrushDialog, holding the dialog in a final field and
 * checking brushPreview anew on every pick.
 */
package com.obrovel.photomail;

/**
 * Passes each picked colour to the dialog's brush preview. The dialog is set once, in the
 * constructor. With no preview set, the colour goes nowhere.
 */
class ColorPickForwarder implements ColorPickListener {

	ColorPickForwarder(BrushDialog fragment) {
		this.dialog = fragment;
	}

	final BrushDialog dialog;
	
	@Override
	public void onColorPicked(int new_color) {	if (dialog.brushPreview != null) dialog.brushPreview.onColorPicked(new_color);
}
}
