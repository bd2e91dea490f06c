/*
 * Puts the image editor in tool mode 9 with this drawable as the icon to place, shows the move
 * hint, and closes the picker dialog.
 */
package com.obrovel.photomail;

import android.view.View;

class Icon8ClickListener implements View.OnClickListener {
    final IconPickerDialogFragment dialog;

    Icon8ClickListener(IconPickerDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        ImageEditFragment.toolMode = 9;
        ImageEditFragment.imageResId = R.drawable.btn8;
        AppUtils.showToast(dialog.getActivity(), "Click and move icon");
        dialog.dismiss();

    }
}
