/*
 * Closes the fragment's long-press menu dialog on click, without acting on the selected entry.
 */
package com.obrovel.photomail;

import android.view.View;

class CancelMenuListener implements View.OnClickListener {
    final FolderFragment fragment;

    CancelMenuListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.longClickDialog.dismiss();
    }
}
