/*
 * Confirm handler of the podcast move-to-top prompt: the selected entry is put first in notesJson,
 * the file is rewritten, the fragment rebuilt and moveTopDialog closed.
 */
package com.obrovel.photomail;

import android.view.View;

class MoveTopConfirmListener implements View.OnClickListener {
    final PodcastFragment fragment;

    MoveTopConfirmListener(PodcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Re-adds the selected entry's name, link and comment at the top, then saves before
        // reloading.
        fragment.insertItemAtTop(fragment.selectedItem.getName(),
                fragment.selectedItem.getLink(), fragment.selectedItem.getComment());
        fragment.saveToFile(fragment.notesJson.toString());
        fragment.reloadFragment();
        fragment.moveTopDialog.dismiss();
    }
}
