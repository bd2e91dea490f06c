package com.obrovel.photomail;

//Listen for user picking a color from the color wheel
public interface ColorSelectListener {
    /**
     * Receives the picked colour as a packed ARGB int.
     */
    void onColorSelected(int color);
}
