/*
 * Picks icon btn16 by setting ImageEditFragment's static toolMode and imageResId, which outlive
 * the picker, then closes the picker without a toast.
 */
package com.obrovel.photomail;

import android.view.View;

class PaintIcon16Listener implements View.OnClickListener {
	final IconPickerDialogFragment iconPicker;
	
	PaintIcon16Listener(IconPickerDialogFragment iconPicker){
		this.iconPicker = iconPicker;
	}
	
	public void onClick(View v) {
		// switch the drawing tool to icon placement
		ImageEditFragment.toolMode = 9;
		ImageEditFragment.imageResId = R.drawable.btn16;
		iconPicker.dismiss();
	}
}
