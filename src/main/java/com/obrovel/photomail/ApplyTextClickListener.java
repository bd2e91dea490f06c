/*
 * Copies the dialog's text and settings into ImageEditFragment's shared text paint and layout,
 * switches the editor to tool mode 1, and closes the dialog. Single effects are applied first in a
 * fixed order. Then each checked pair of effects clears the paint's mask and shadow and sets its
 * own shadow, and a later matching pair overrides an earlier one.
 */
package com.obrovel.photomail;

import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.View;

// Apply paint effects to source text to be drawn
	class ApplyTextClickListener implements View.OnClickListener {
	    final PaintTextDialog dialog;

        ApplyTextClickListener(PaintTextDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {

            // Whitespace-only text counts as empty: a warning toast is shown, the dialog stays
            // open and the paint is left as it was.
            if (dialog.textInput.getText().toString().trim().length()== 0) {
            	AppUtils.showWarningToast(dialog.getActivity(), dialog.getActivity(), dialog.getString(R.string.enter_text));
				return;

			}

        	ImageEditFragment.textPaint.setColor(dialog.textColor);
        	// Size is strokeWidth * sizeMultiplier, so the default 20 * 4 = 80. The same slider
        	// value also becomes the stroke width.
        	ImageEditFragment.textPaint.setTextSize(dialog.strokeWidth * dialog.sizeMultiplier);
        	ImageEditFragment.textPaint.setAlpha(dialog.alpha);
        	ImageEditFragment.textPaint.setStrokeWidth(dialog.strokeWidth);
        	ImageEditFragment.toolMode = 1;
    		
        	// The layout wraps the text at the canvas view's current width and measures it with
        	// the paint as set up above.
        	ImageEditFragment.textLayout = new StaticLayout(
        			dialog.textInput.getText().toString(), 
        			ImageEditFragment.textPaint, ImageEditFragment.canvasView.getWidth(), 
        			  Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        	
        	if (dialog.shadowCheck.isChecked()) {
        		ImageEditFragment.textPaint.setShadowLayer(2.0f, 2.0f, 2.0f, Color.BLACK);
        	
        	}
        	
        	// Glow replaces a shadow set just above, since the paint holds a single shadow layer.
        	// In the same way, blur replaces stencil's mask filter below.
        	if (dialog.glowCheck.isChecked()) {
        		ImageEditFragment.textPaint.setShadowLayer(7.0f, 1, 1, Color.YELLOW);
        	
        	}
        	
        	if (dialog.stencilCheck.isChecked()) {
        		dialog.blurFilter = new BlurMaskFilter(2.0f,BlurMaskFilter.Blur.OUTER);
        		ImageEditFragment.textPaint.setMaskFilter(dialog.blurFilter); 	
        	}
        	
        	if (dialog.blurCheck.isChecked()) {   	
        		dialog.blurFilter = new BlurMaskFilter(3.0f, BlurMaskFilter.Blur.NORMAL);
        		ImageEditFragment.textPaint.setMaskFilter(dialog.blurFilter); 	
        	}
        	
			//Combined selections replace the single effects
        	if (dialog.blurCheck.isChecked() && dialog.glowCheck.isChecked()) {
        		ImageEditFragment.textPaint.setMaskFilter(null);
        		ImageEditFragment.textPaint.clearShadowLayer();
        		ImageEditFragment.textPaint.setShadowLayer(10.0f, 2.0f, 1, 0xFF00FF66);
        		dialog.blurFilter = new BlurMaskFilter(1.0f, BlurMaskFilter.Blur.NORMAL);
        	}
        	
        	if (dialog.shadowCheck.isChecked() && dialog.stencilCheck.isChecked()) {
        		ImageEditFragment.textPaint.setMaskFilter(null);
        		ImageEditFragment.textPaint.clearShadowLayer();
        		ImageEditFragment.textPaint.setShadowLayer(5.0f, 2.0f, 5.0f, Color.MAGENTA);
        	}
        	
        	// Example: with shadow and blur checked, the black shadow and the blur mask set above
        	// are cleared. The text then gets a dark green radius-20 shadow, and alpha is forced
        	// to 100 over the slider's value.
        	if (dialog.shadowCheck.isChecked() && dialog.blurCheck.isChecked()) {
        		ImageEditFragment.textPaint.setMaskFilter(null);
        		ImageEditFragment.textPaint.clearShadowLayer();
        		ImageEditFragment.textPaint.setShadowLayer(20.0f, 2.0f, 2.0f, 0xFF336633);
        		ImageEditFragment.textPaint.setAlpha(100);
        	}
        	
        	// This block comes last, so when glow and stencil are both checked its yellow shadow
        	// wins over any earlier pair. An alpha of 100 set by the shadow-and-blur block is
        	// kept.
        	if (dialog.glowCheck.isChecked() && dialog.stencilCheck.isChecked()) {
        		ImageEditFragment.textPaint.setMaskFilter(null);
        		ImageEditFragment.textPaint.clearShadowLayer();
        		ImageEditFragment.textPaint.setShadowLayer(20.0f, 2.0f, 2.0f, Color.YELLOW);
        	}
        	
        	dialog.dismiss();
        		
        }
	}
