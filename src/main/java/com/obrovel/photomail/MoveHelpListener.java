/*
 * Shows the move help text in a HelpDialog with a single-space title, under the tag diagFragInfo;
 * this listener does not dismiss the move dialog.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

class MoveHelpListener implements View.OnClickListener {
    final FolderFragment fragment;

    MoveHelpListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putString("title", " ");
        args.putString("helpText", fragment.getString(R.string.hlp_move));

        HelpDialog helpDialog = new HelpDialog();
        helpDialog.setArguments(args);
        helpDialog.show(fragment.getFragmentManager(), "diagFragInfo");
    }
}
