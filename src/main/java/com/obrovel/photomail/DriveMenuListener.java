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
        DriveSaveFragment df;

        Bundle args = new Bundle();

        df = new DriveSaveFragment();
        df.setArguments(args);
        df.show(fragment.getFragmentManager(), "diagFragDrive");

        fragment.longClickDialog.dismiss();
    }
}
