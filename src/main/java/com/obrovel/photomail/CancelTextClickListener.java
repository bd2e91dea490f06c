package com.obrovel.photomail;

import android.view.View;

// Return from user dialog without any text changes
	class CancelTextClickListener implements View.OnClickListener {
	    final PaintTextDialog dialog;

        CancelTextClickListener(PaintTextDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
        	// Closes without touching textPaint, so the settings from the last apply stay in
        	// effect.
        	dialog.dismiss();
        }
	}
