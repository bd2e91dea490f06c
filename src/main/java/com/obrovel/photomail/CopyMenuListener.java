/*
 * Opens the copy dialog from the long-press menu. It titles the dialog and pre-fills the name
 * field with the selected entry's base name, so the user edits a suggested name.
 */
package com.obrovel.photomail;

import android.view.View;

class CopyMenuListener implements View.OnClickListener {
    final FolderFragment fragment;

    CopyMenuListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.copyTitle.setText(fragment.getString(R.string.copy)+": "+AppUtils.getBaseName(fragment.selectedName));
        fragment.copyNameEdit.setText(AppUtils.getBaseName(fragment.selectedName));
        fragment.copyDialog.show();
        fragment.longClickDialog.dismiss();
    }
}
