/*
 * Handles the share entry of a file's long-press menu by sharing the fragment's selectedFile
 * through AppUtils, then dismissing that menu's dialog.
 */
package com.obrovel.photomail;

import android.view.View;

class ShareMenuListener implements View.OnClickListener {
    final FolderFragment fragment;

    ShareMenuListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.shareFile(fragment.selectedFile, fragment.getActivity());

        fragment.longClickDialog.dismiss();
    }
}
