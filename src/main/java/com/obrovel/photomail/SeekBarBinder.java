/*
 * Attaches a SeekBarChangeHandler to a brush seek bar. For type "alpha" or "stroke" it points the
 * owning BrushDialog's shared titleView at that bar's label and clears it. The handler then reads
 * owner, seekBar and type back from this binder.
 */
package com.obrovel.photomail;

import android.widget.SeekBar;
import android.widget.TextView;

public class SeekBarBinder {

    private SeekBar.OnSeekBarChangeListener listener;

    final BrushDialog owner;

    SeekBar seekBar;

    String type;

    public SeekBarBinder(BrushDialog owner, SeekBar seekBar, String type) {
        this.owner = owner;
        listener = new SeekBarChangeHandler(this);

        this.seekBar = seekBar;
        this.type = type;

        if(this.type.equals("alpha")) {
            this.owner.titleView = (TextView) this.owner.rootView.findViewById(R.id.progalpha);
        }
        if(this.type.equals("stroke")) {
            this.owner.titleView = (TextView) this.owner.rootView.findViewById(R.id.progstroke);
        }

        this.owner.titleView.setText("");
        this.seekBar.setOnSeekBarChangeListener(this.listener);
    }

}
