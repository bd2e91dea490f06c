/*
 * Accepts the move prompt by setting the folder fragment's moveMode flag and dismissing
 * moveDialog; no file is renamed here.
 */
package com.obrovel.photomail;

import android.view.View;

class ConfirmMoveListener implements View.OnClickListener {
    final FolderFragment fragment;

    ConfirmMoveListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.moveMode = true;
        fragment.moveDialog.dismiss();
    }
}
