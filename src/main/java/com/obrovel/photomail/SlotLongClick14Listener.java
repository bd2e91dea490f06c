package com.obrovel.photomail;

import android.view.View;

class SlotLongClick14Listener implements View.OnLongClickListener {

    final CalendarFragment fragment;

    SlotLongClick14Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public boolean onLongClick(View view) {
        // Asks to delete the note for grid cell 14. Returning false lets a release also fire a
        // click.
        fragment.confirmDeleteNote(fragment.cellTexts[14]);
        return false;
    }
}
