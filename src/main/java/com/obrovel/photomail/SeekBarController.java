/*
 * Attaches a ProgressListener to the given seek bar and keeps the DimensionDialog that the
 * listener updates.
 */
package com.obrovel.photomail;

import android.widget.SeekBar;

public class SeekBarController {
	private SeekBar.OnSeekBarChangeListener progressListener;
	final DimensionDialog dialog;
	
	public SeekBarController(DimensionDialog dimensionDialog, SeekBar bar) {
		dialog = dimensionDialog;
		progressListener = new ProgressListener(this);
		bar.setOnSeekBarChangeListener(progressListener);
	}
}
