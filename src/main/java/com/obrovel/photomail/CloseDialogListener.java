/*
 * Click handler that dismisses the editItemDialog of the PodcastFragment it was built with, read
 * at click time.
 */
package com.obrovel.photomail;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final PodcastFragment fragment;

    CloseDialogListener(PodcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.editItemDialog.dismiss();
    }
}
