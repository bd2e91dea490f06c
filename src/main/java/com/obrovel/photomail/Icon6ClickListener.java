/*
 * Switches the image editor to tool mode 9 with this drawable as the icon to place, tells the user
 * to move it, and closes the picker.
 */
package com.obrovel.photomail;

import android.view.View;

class Icon6ClickListener implements View.OnClickListener {
    final IconPickerDialogFragment dialog;

    Icon6ClickListener(IconPickerDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        ImageEditFragment.toolMode = 9;
        ImageEditFragment.imageResId = R.drawable.btn6;
        AppUtils.showToast(dialog.getActivity(), "Click and move icon");
        dialog.dismiss();

    }
}
