/*
 * Applies the podcast entry edit dialog. It reads the three trimmed fields and, when name and link
 * are both usable, replaces the selected entry in notesJson, saves, reloads and closes the dialog.
 * Otherwise it shows a warning and leaves the dialog open.
 */
package com.obrovel.photomail;

import android.view.View;

class EditLinkConfirmListener implements View.OnClickListener {
    final PodcastFragment fragment;

    EditLinkConfirmListener(PodcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String name = fragment.editNameInput.getText().toString().trim();
        String url = fragment.editUrlInput.getText().toString().trim();
        String comment = fragment.editCommentInput.getText().toString().trim();
        if (name.length() > 0 && url.replace("http://", "").length() > 0) {
            // The old name and link are read before updateItem runs, so they still hold the values
            // being edited.
            String oldName = fragment.selectedItem.getName();
            String oldLink = fragment.selectedItem.getLink();
            fragment.updateItem(name, url, comment, oldName, oldLink);
            // Saved after updateItem, so the file holds the edited entry.
            fragment.saveToFile(fragment.notesJson.toString());
            fragment.reloadFragment();
            fragment.editItemDialog.dismiss();
        } else {
            AppUtils.showWarningToast(fragment.getActivity(),
                    fragment.getActivity(), fragment.getString(R.string.ntritem));
        }
    }
}
