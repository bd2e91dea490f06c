/*
 * Leaves the playback screen. It stops the player, then in a two-pane layout empties the note pane
 * with an ActionBarTitleFragment. On one pane it puts a folder list for FolderFragment.folderPath
 * into that pane.
 */
package com.obrovel.photomail;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

class BackToFolderClickListener implements View.OnClickListener {
    final AudioPlayFragment fragment;

    BackToFolderClickListener(AudioPlayFragment fragmentx) {
        fragment = fragmentx;
    }
    @Override
    public void onClick(View view) {
        // Stops the shared static player first, so the audio does not keep playing after the
        // fragment is replaced.
        fragment.stopPlayback();
        if (fragment.getResources().getBoolean(R.bool.has_two_panes)) {
            ActionBarTitleFragment frag = new ActionBarTitleFragment();
            FragmentManager manager = fragment.getFragmentManager();
            FragmentTransaction transactor = manager.beginTransaction();
            transactor.replace(R.id.note, frag, "fragEmpty");
            transactor.commit();
        } else {
            Bundle bundled = new Bundle();
            bundled.putString("folderPath", FolderFragment.folderPath);
            FolderFragment frag = FolderFragment.newInstance(bundled);
            frag.setArguments(bundled);
            FragmentManager manager = fragment.getFragmentManager();
            FragmentTransaction transactor = manager.beginTransaction();
            transactor.replace(R.id.note, frag, "fragFolder");
            transactor.commit();
        }
    }
}
