/*
 * Closes the fragment's copy dialog on click, so no copy of the selected entry is made.
 */
package com.obrovel.photomail;

import android.view.View;

class CancelPasteListener implements View.OnClickListener {
    final FolderFragment fragment;

    CancelPasteListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.copyDialog.dismiss();
    }
}
