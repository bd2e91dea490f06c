/*
 * Closes the fragment's compress dialog on click, without ever calling zipSelected, so no archive
 * is created.
 */
package com.obrovel.photomail;

import android.view.View;

class CancelZipListener implements View.OnClickListener {
    final FolderFragment fragment;

    CancelZipListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.zipDialog.dismiss();
    }
}
