/*
 * Picks icon btn5 for drawing: the choice lives in ImageEditFragment's static toolMode and
 * imageResId, so it outlasts the dismissed picker, and a toast explains how to place it.
 */
package com.obrovel.photomail;

import android.view.View;

class PaintIcon5Listener implements View.OnClickListener {
	final IconPickerDialogFragment iconPicker;
	
	PaintIcon5Listener(IconPickerDialogFragment iconPicker){
		this.iconPicker = iconPicker;
	}
	
	public void onClick(View v) {
  		// switch the drawing tool to icon placement
  		ImageEditFragment.toolMode = 9;
  		ImageEditFragment.imageResId = R.drawable.btn5;
  		AppUtils.showToast(iconPicker.getActivity(), "Click and move icon");
		iconPicker.dismiss();
	}
}
