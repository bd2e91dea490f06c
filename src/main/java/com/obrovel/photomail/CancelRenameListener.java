package com.obrovel.photomail;

import android.view.View;

class CancelRenameListener implements View.OnClickListener {
    final FolderFragment fragment;

    CancelRenameListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.moveMode = false;
        fragment.moveSaveDialog.dismiss();
    }
}
