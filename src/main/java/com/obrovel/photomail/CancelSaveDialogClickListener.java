/*
 * Closes the save-as dialog without saving; the take stays at currentPath.
 */
package com.obrovel.photomail;

import android.view.View;

class CancelSaveDialogClickListener implements View.OnClickListener {
    final AudioFragment fragment;

    CancelSaveDialogClickListener(AudioFragment fragmentx) {
        fragment = fragmentx;
    }
    @Override
    public void onClick(View view) {
        fragment.saveDialog.dismiss();
    }
}
