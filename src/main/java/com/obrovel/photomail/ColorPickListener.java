package com.obrovel.photomail;

/**
 * Receives the colour confirmed in BrushColorWheelView.
 */
public interface ColorPickListener {

    /**
     * Callback for when a color is selected by the user.
     * @param color the color picked.
     */
    public void onColorPicked(int color);
}
