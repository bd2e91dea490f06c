/*
 * Handles the compress entry of the long-press menu. It reads the button's current label to choose
 * the action, and for the compress label it swaps the menu for the zip confirmation dialog.
 */
package com.obrovel.photomail;

import android.view.View;

class CompressMenuListener implements View.OnClickListener {
    final FolderFragment fragment;

    CompressMenuListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.zipButton.getText().equals(fragment.getString(R.string.compress))){
            // The prompt shows the selected entry's base name as AppUtils.getBaseName returns it.
            fragment.zipText.setText(fragment.getString(R.string.zip_file)+" "+AppUtils.getBaseName(fragment.selectedName));
            fragment.zipDialog.show();
            fragment.longClickDialog.dismiss();
        }
        if (fragment.zipButton.getText().equals(fragment.getString(R.string.unzip))){
}
    }
}
