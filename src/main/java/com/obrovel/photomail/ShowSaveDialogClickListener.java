package com.obrovel.photomail;

import android.view.View;

/**
 * Opens the save-as dialog built in onCreateView; its save button goes through
 * ConfirmSaveClickListener.
 */
class ShowSaveDialogClickListener implements View.OnClickListener {
    final AudioFragment fragment;

    ShowSaveDialogClickListener(AudioFragment fragmentx) {
        fragment = fragmentx;
    }
    @Override
    public void onClick(View view) {
        fragment.saveDialog.show();
    }
}
