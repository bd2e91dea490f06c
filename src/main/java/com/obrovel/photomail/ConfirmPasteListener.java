/*
 * Carries out the copy dialog. A file is copied byte for byte next to the original, under the
 * typed name plus the original's extension part. A folder is passed to the fragment's
 * copyRecursive. If the target name already exists, only a warning toast is raised. On every path
 * the dialog is then dismissed and the folder list redrawn.
 */
package com.obrovel.photomail;

import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Copies the selected file, or folder, under the name typed in the copy dialog.
 */


class ConfirmPasteListener implements View.OnClickListener {
    final FolderFragment fragment;

    ConfirmPasteListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.selectedFile.isFile()) {
            try {
                // trim drops surrounding spaces before the extension part is added, so " copy "
                // typed for a file becomes "copy" plus that extension.
                String copyName = fragment.copyNameEdit.getText().toString().trim()+AppUtils.extractExtensions(fragment.selectedName);
                File newFile = new File(fragment.selectedFile.getParent()+"/"+copyName);
                try {

                    if (!newFile.exists()) {

                        FileChannel src = new FileInputStream(fragment.selectedFilePath).getChannel();
                        FileChannel dst = new FileOutputStream(fragment.selectedFile.getParent()+"/"+copyName).getChannel();
                        // The FileOutputStream has just created the target empty, and transferFrom
                        // fills it from position 0 with src.size() bytes.
                        dst.transferFrom(src, 0, src.size());
                        src.close();
                        dst.close();
                        fragment.copyDialog.dismiss();
                    } else {
                        AppUtils.showWarningToast(fragment.getActivity(), fragment.getActivity(), fragment.getString(R.string.othernote));
                    }

                } catch (IOException e) {

                    fragment.copyDialog.dismiss();

                }
            } catch (Exception e) {

                fragment.copyDialog.dismiss();

            }
        } else {
            String copyName = fragment.copyNameEdit.getText().toString().trim();
            File newFolder = new File(fragment.selectedFile.getParent()+"/"+copyName);
            try{
                if (!newFolder.exists()) fragment.copyRecursive(fragment.selectedFile, newFolder);
                else AppUtils.showWarningToast(fragment.getActivity(), fragment.getActivity(), fragment.getString(R.string.othernote));
            }catch(Exception e){
                fragment.copyDialog.dismiss();
            }
        }
        // This runs on every path, including the warning path, so the dialog closes even when the
        // name was already taken.
        fragment.copyDialog.dismiss();
        fragment.showFolder();
    }
}
