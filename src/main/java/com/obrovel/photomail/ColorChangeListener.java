/*
 * Callback type that ColorPickerWheelView calls when a press on its centre ends there.
 */
package com.obrovel.photomail;

/**
 * Receives the picked colour as an ARGB int.
 */
public interface ColorChangeListener {
	void onColorChanged(int color);
}
