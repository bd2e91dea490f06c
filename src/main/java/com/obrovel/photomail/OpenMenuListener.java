package com.obrovel.photomail;

import android.view.View;

class OpenMenuListener implements View.OnClickListener {
    final FolderFragment fragment;

    OpenMenuListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.shareFile(fragment.selectedFile, fragment.getActivity());

        fragment.longClickDialog.dismiss();
    }
}
