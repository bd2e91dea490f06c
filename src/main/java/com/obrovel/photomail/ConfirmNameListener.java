/*
 * Applies the rename dialog by building the new path in the same parent folder as the selected
 * entry. It renames only when that path is free and then redraws the folder list; otherwise it
 * shows a warning toast and keeps the dialog open.
 */
package com.obrovel.photomail;

import android.view.View;

import java.io.File;

class ConfirmNameListener implements View.OnClickListener {
    final FolderFragment fragment;

    ConfirmNameListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String newName=fragment.newNameEdit.getText().toString();
        String newNamePath=fragment.selectedFile.getParent();
        try{
            if (fragment.selectedFile.isFile()){
                // Only files get the old name's extension part appended, so the user edits just
                // the base name; folders take the typed text as it is.
                newName=newName+AppUtils.extractExtensions(fragment.selectedName);
            }
            File newFile=new File(newNamePath+"/"+newName);
            if (!newFile.exists()){
                fragment.selectedFile.renameTo(newFile);
                newFile.createNewFile();
                fragment.renameDialog.dismiss();

                fragment.showFolder();
            }else {
                AppUtils.showWarningToast(fragment.getActivity(), fragment.getActivity(), fragment.getString(R.string.othernote));
            }
        }catch(Exception e){}
    }
}
