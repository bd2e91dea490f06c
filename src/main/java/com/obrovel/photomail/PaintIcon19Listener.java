/*
 * Picks icon btn19 by setting ImageEditFragment's static toolMode and imageResId, which outlive
 * the picker, then closes the picker without a toast.
 */
package com.obrovel.photomail;

import android.view.View;

class PaintIcon19Listener implements View.OnClickListener {
	final IconPickerDialogFragment iconPicker;
	
	PaintIcon19Listener(IconPickerDialogFragment iconPicker){
		this.iconPicker = iconPicker;
	}
	
	public void onClick(View v) {
		// switch the drawing tool to icon placement
		ImageEditFragment.toolMode = 9;
		ImageEditFragment.imageResId = R.drawable.btn19;
		iconPicker.dismiss();
	}
}
