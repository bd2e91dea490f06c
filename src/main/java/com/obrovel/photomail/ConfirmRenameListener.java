package com.obrovel.photomail;

import android.view.View;

import java.io.File;

class ConfirmRenameListener implements View.OnClickListener {
    final FolderFragment fragment;

    ConfirmRenameListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectedFile.renameTo(new File (fragment.targetFolder, fragment.selectedName));
        fragment.moveConfirmDialog.dismiss();
        fragment.moveRequested = false;
        FolderFragment.currentDir = fragment.targetFolder.getPath();
        fragment.refreshList();
    }
}
