/*
 * Reads the trimmed name from the save dialog into savedName and saves the take under it. A blank
 * name only shows a warning and leaves the dialog open.
 */
package com.obrovel.photomail;

import android.view.View;

class ConfirmSaveClickListener implements View.OnClickListener {
    final AudioFragment fragment;

    ConfirmSaveClickListener(AudioFragment fragmentx) {
        fragment = fragmentx;
    }
    @Override
    public void onClick(View view) {
        fragment.savedName = fragment.nameInput.getText()
                .toString().trim();
        // Input made only of spaces trims to an empty string and is refused like empty input.
        if (fragment.savedName.length() > 0) {
            fragment.saveRecording(fragment.savedName);
            fragment.saveDialog.dismiss();
        } else {
            AppUtils.showWarningToast(
                    fragment.getActivity(),
                    fragment.getActivity(),
                    fragment.getString(R.string.no_save));
        }
    }
}
