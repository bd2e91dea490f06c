/*
 * Long-press handler tied to grid cell 24 by a fixed index; cellTexts is read at press time, so it
 * reflects the current text and must hold at least 25 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotLongClick24Listener implements View.OnLongClickListener {

    final CalendarFragment fragment;

    SlotLongClick24Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public boolean onLongClick(View view) {
        // Asks to delete the note for grid cell 24. Returning true keeps a release from firing a
        // click.
        fragment.confirmDeleteNote(fragment.cellTexts[24]);
        return true;
    }
}
