/*
 * Swaps the long-press menu for the move dialog, showing the move dialog first and then dismissing
 * the menu.
 */
package com.obrovel.photomail;

import android.view.View;

class MoveMenuListener implements View.OnClickListener {
    final FolderFragment fragment;

    MoveMenuListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.moveDialog.show();
        fragment.longClickDialog.dismiss();
    }
}
