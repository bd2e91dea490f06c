/*
 * Closes the fragment's rename dialog on click, dropping whatever name was typed and leaving the
 * entry unchanged.
 */
package com.obrovel.photomail;

import android.view.View;

class CancelNameDialogListener implements View.OnClickListener {
    final FolderFragment fragment;

    CancelNameDialogListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.renameDialog.dismiss();
    }
}
