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
        DriveDialogFragment df;

        Bundle args = new Bundle();

        df = new DriveDialogFragment();
        df.setArguments(args);
        df.show(fragment.getFragmentManager(), "diagFragDrive");

        fragment.actionsDialog.dismiss();
    }
}
