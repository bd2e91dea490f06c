package com.obrovel.photomail;

import android.widget.SeekBar;
import android.widget.TextView;

class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {

    final SeekBarBinder binder;

    SeekBarChangeHandler(SeekBarBinder binder) {
        this.binder = binder;
    }

    /**
     * Stores value in the static BrushDialog.alphaValue or in owner.strokeWidth, then points
     * owner.titleView back at this bar's label, because every binder shares that one field.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromTouch) {

        if(binder.type.equals("alpha")) {
            BrushDialog.alphaValue = value;
            binder.owner.titleView = (TextView) this.binder.owner.rootView.findViewById(R.id.progalpha);
        }
        if(binder.type.equals("stroke")) {
            binder.owner.strokeWidth = value;
            binder.owner.titleView = (TextView) this.binder.owner.rootView.findViewById(R.id.progstroke);
        }

        binder.owner.titleView.setText(Integer.toString(value));
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

}
