package com.obrovel.photomail;

import android.view.MotionEvent;
import android.view.View;

/**
 * Passes each touch on the seek bar to seekFromTouch; returning false lets the SeekBar still
 * handle the touch and move its thumb.
 */
class SeekTouchListener implements View.OnTouchListener {
    final AudioPlayFragment fragment;

    SeekTouchListener(AudioPlayFragment fragmentx) {
        fragment = fragmentx;
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        fragment.seekFromTouch(view);
        return false;
    }
}
