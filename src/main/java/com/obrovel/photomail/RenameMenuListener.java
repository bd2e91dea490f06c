/*
 * Opens the rename dialog from the long-press menu, fills the name field with the selected entry's
 * base name, and then closes the menu.
 */
package com.obrovel.photomail;

import android.view.View;

class RenameMenuListener implements View.OnClickListener {
    final FolderFragment fragment;

    RenameMenuListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.newNameEdit.setText(AppUtils.getBaseName(fragment.selectedName));
        fragment.renameDialog.show();
        fragment.longClickDialog.dismiss();
    }
}
