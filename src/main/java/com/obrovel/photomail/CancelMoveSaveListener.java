/*
 * Backs out of the move-save prompt by clearing the folder fragment's moveMode flag and dismissing
 * moveSaveDialog; no file is renamed.
 */
package com.obrovel.photomail;

import android.view.View;

class CancelMoveSaveListener implements View.OnClickListener {
    final FolderFragment fragment;

    CancelMoveSaveListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.moveMode = false;
        fragment.moveSaveDialog.dismiss();
    }
}
