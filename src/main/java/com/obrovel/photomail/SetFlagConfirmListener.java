package com.obrovel.photomail;

import android.view.View;

class SetFlagConfirmListener implements View.OnClickListener {
    final FolderFragment fragment;

    SetFlagConfirmListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.moveMode = true;
        fragment.moveDialog.dismiss();
    }
}
