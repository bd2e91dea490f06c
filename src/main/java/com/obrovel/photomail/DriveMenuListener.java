/*
 * Handles the long-press menu entry that opens a DriveSaveFragment dialog with an empty argument
 * bundle under the tag diagFragDrive, then closes the menu.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

class DriveMenuListener implements View.OnClickListener {
    final FolderFragment fragment;

    DriveMenuListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DriveSaveFragment driveDialog;

        Bundle args = new Bundle();

        driveDialog = new DriveSaveFragment();
        driveDialog.setArguments(args);
        driveDialog.show(fragment.getFragmentManager(), "diagFragDrive");

        fragment.longClickDialog.dismiss();
    }
}
