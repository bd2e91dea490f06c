/*
 * Writes seek bar progress into the dialog's alpha or strokeWidth field, chosen by the binder's
 * kind, and shows the number on the matching label. Changes made from code are handled the same as
 * user drags, since fromUser is ignored.
 */
package com.obrovel.photomail;

import android.widget.SeekBar;
import android.widget.TextView;

//Listen for user moving the seekbar to apply
//alpha or stroke
	class StyleSeekListener implements SeekBar.OnSeekBarChangeListener {
	    final StyleSeekBinder binder;
	    StyleSeekListener(StyleSeekBinder binder) {
            this.binder = binder;
        }

        @Override
        public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        	
            if (binder.kind.equals("alpha")) {
            	binder.dialog.alpha = progress;
            	// progressLabel is shared by both bars, so it is repointed at this bar's label
            	// before the text is written.
            	binder.dialog.progressLabel = (TextView) binder.dialog.rootView.findViewById(R.id.progalpha); 
            }
     
            if (binder.kind.equals("stroke")) {
            	binder.dialog.strokeWidth = progress;
            	binder.dialog.progressLabel = (TextView) binder.dialog.rootView.findViewById(R.id.progstroke);
            }

            String progressStr = Integer.toString(progress);
        	binder.dialog.progressLabel.setText(progressStr);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

	}
