/*
 * Click handler holding a PodcastFragment; it changes no data and only closes itemMenuDialog,
 * leaving selectedItem and the list as they were.
 */
package com.obrovel.photomail;

import android.view.View;

/**
 * Closes the owning fragment's item menu dialog on any click.
 */
class DismissItemMenuListener implements View.OnClickListener {
    final PodcastFragment fragment;

    DismissItemMenuListener(PodcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.itemMenuDialog.dismiss();
    }
}
