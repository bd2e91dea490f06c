/*
 * When the apply button is clicked, applies the brush dialog's choices to the shared
 * ImageEditFragment paint state, then closes the dialog. The selected tool label becomes a numeric
 * tool mode, and the blur, emboss and fill boxes set the mask filter and style. Width, colour and
 * alpha are written to strokePaint and mirrored in static fields of ImageEditFragment and
 * AppSettings. While ImageEditFragment.strokePaint is null, the click only dismisses the dialog.
 */
package com.obrovel.photomail;

import android.graphics.Paint;
import android.view.View;

class PaintApplyListener implements View.OnClickListener {
    final BrushDialog owner;

    PaintApplyListener(BrushDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (ImageEditFragment.strokePaint != null) {
            // A width of 0 is stored back as 1, so a zero width reaches the paint as 1.
            if (owner.strokeWidth == 0) {
                owner.strokeWidth = 1;
            }
            // Each label is compared separately against its localized string. A label matching
            // none of them leaves owner.toolMode at its previous value.
            String tool = (String) owner.toolSpinner.getSelectedItem();
            if (tool.equals(owner.getActivity().getString(R.string.brush))) {
                owner.toolMode = 0;
            } 
            if (tool.equals(owner.getActivity().getString(R.string.line))) {
                owner.toolMode = 6;
            } 
            if (tool.equals(owner.getActivity().getString(R.string.dot))) {
                owner.toolMode = 7;
            } 
            if (tool.equals(owner.getActivity().getString(R.string.rectangle))) {
                owner.toolMode = 5;
            } 
            if (tool.equals(owner.getActivity().getString(R.string.circle))) {
                owner.toolMode = 3;
            } 
            if (tool.equals(owner.getActivity().getString(R.string.oval))) {
                owner.toolMode = 4;
            } 
            if (tool.equals(owner.getActivity().getString(R.string.glare))) {
                owner.toolMode = 8;
            } 
            if (tool.equals(owner.getActivity().getString(R.string.overlay))) {
                owner.toolMode = 10;
            } 
            if (tool.equals(owner.getActivity().getString(R.string.filter))) {
                owner.toolMode = 11;
            } 
            if (tool.equals(owner.getActivity().getString(R.string.lighten))) {
                owner.toolMode = 12;
            } 
            if (tool.equals(owner.getActivity().getString(R.string.darken))) {
                owner.toolMode = 13;
            }
            ImageEditFragment.toolMode = owner.toolMode;
            // When both blur and emboss are checked, emboss is set last and replaces blur. With
            // neither checked, any earlier filter is cleared.
            if (owner.blurCheck.isChecked()) {
                ImageEditFragment.strokePaint.setMaskFilter(owner.blurFilter);
            }
                if(owner.embossCheck.isChecked()) {
                ImageEditFragment.strokePaint.setMaskFilter(owner.embossFilter);
            } 
                if (!owner.embossCheck.isChecked() && !owner.blurCheck.isChecked()){
                ImageEditFragment.strokePaint.setMaskFilter(null);
            }
            if (owner.fillCheck.isChecked()) {
                ImageEditFragment.strokePaint.setStyle(Paint.Style.FILL);
            } else {
                ImageEditFragment.strokePaint.setStyle(Paint.Style.STROKE);
            }
            if (owner.strokeWidth == 0) {
                owner.strokeWidth = 5;
            }
			AppSettings.paintStroke = owner.strokeWidth;
            ImageEditFragment.strokePaint.setStrokeWidth(AppSettings.paintStroke);
            ImageEditFragment.strokePaint.setAntiAlias(true);
            ImageEditFragment.strokePaint.setDither(true);
            ImageEditFragment.strokePaint.setColor(BrushDialog.defaultColor);
            // An alpha of 0 is raised to 10 and stored back in BrushDialog.alphaValue, so later
            // applies also start from 10.
            if(BrushDialog.alphaValue == 0) {
                BrushDialog.alphaValue = 10;
            }
            ImageEditFragment.strokePaint.setAlpha(BrushDialog.alphaValue);
            ImageEditFragment.paintColor = BrushDialog.defaultColor;
            ImageEditFragment.paintAlpha = BrushDialog.alphaValue;
        } 
        owner.dismiss();
    }

}
