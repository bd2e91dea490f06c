/*
 * Turns seek bar movement into DimensionDialog's selectedValue and shows that value in valueText.
 */
package com.obrovel.photomail;

import android.widget.SeekBar;

class ProgressListener implements SeekBar.OnSeekBarChangeListener {
	final SeekBarController controller;
	
	ProgressListener(SeekBarController seekBarController) {
		controller = seekBarController;
	}

	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		// Example: text-size mode has minValue 12, so progress 8 gives 20.
		controller.dialog.selectedValue = controller.dialog.minValue + progress;
		controller.dialog.valueText.setText(Integer.toString(controller.dialog.selectedValue));
	}

	public void onStartTrackingTouch(SeekBar bar) {
	}

	public void onStopTrackingTouch(SeekBar bar) {
	}
}
