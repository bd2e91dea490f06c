/*
 * Selects this drawable as the icon for tool mode 9 in the image editor, shows a hint on moving
 * it, and closes the picker.
 */
package com.obrovel.photomail;

import android.view.View;

class Icon9ClickListener implements View.OnClickListener {
    final IconPickerDialogFragment dialog;

    Icon9ClickListener(IconPickerDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        ImageEditFragment.toolMode = 9;
        ImageEditFragment.imageResId = R.drawable.btn9;
        AppUtils.showToast(dialog.getActivity(), "Click and move icon");
        dialog.dismiss();

    }
}
