/*
 * Confirms compression: the fragment zips the selected entry, the list is redrawn so the new
 * archive shows, and then the dialog closes.
 */
package com.obrovel.photomail;

import android.view.View;

class ConfirmZipListener implements View.OnClickListener {
    final FolderFragment fragment;

    ConfirmZipListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.zipSelected();
        fragment.showFolder();
        fragment.zipDialog.dismiss();
    }
}
