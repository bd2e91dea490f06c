package com.obrovel.photomail;

/**
 * Receives the picked colour as an ARGB int.
 */
public interface ColorSelectListener2 {
	void onColorChanged(int color);
}
