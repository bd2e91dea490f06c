/*
 * Completes a move: it renames selectedFile into moveTargetFile under selectedName, closes the
 * prompt and clears moveMode. It then points both static paths at the target folder and shows it.
 */
package com.obrovel.photomail;

import android.view.View;

import java.io.File;

class ConfirmMoveSaveListener implements View.OnClickListener {
    final FolderFragment fragment;

    ConfirmMoveSaveListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // renameTo's boolean result is not checked, so the target folder is shown whether or not
        // the rename succeeded.
        fragment.selectedFile.renameTo(new File (fragment.moveTargetFile, fragment.selectedName));
        fragment.moveSaveDialog.dismiss();
        fragment.moveMode = false;
        FolderFragment.folderPath = FolderFragment.selectedPath = fragment.moveTargetFile.getPath();
        fragment.showFolder();
    }
}
