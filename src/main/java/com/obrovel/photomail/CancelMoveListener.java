/*
 * Closes the move dialog on click, so the selected entry stays where it is.
 */
package com.obrovel.photomail;

import android.view.View;

class CancelMoveListener implements View.OnClickListener {
    final FolderFragment fragment;

    CancelMoveListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.moveDialog.dismiss();
    }
}
