/*
 * Handles delete from the long-press menu. It puts the selected entry's full path and base name
 * into arguments, shows a new DeleteNoteDialog under the tag diagFragDelete, and then closes the
 * menu.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

class DeleteMenuListener implements View.OnClickListener {
    final FolderFragment fragment;

    DeleteMenuListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putString("notePath", fragment.selectedFilePath);
        args.putString("noteName", AppUtils.getBaseName(fragment.selectedName));

        DeleteNoteDialog diagDelete = new DeleteNoteDialog();
        diagDelete.setArguments(args);
        diagDelete.show(fragment.getFragmentManager(), "diagFragDelete");
        fragment.longClickDialog.dismiss();
    }
}
