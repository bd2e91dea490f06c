/*
 * Long-press handler tied to grid cell 10 by a fixed index; cellTexts is read at press time, so it
 * reflects the current text and must hold at least 11 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotLongClick10Listener implements View.OnLongClickListener {

    final CalendarFragment fragment;

    SlotLongClick10Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public boolean onLongClick(View view) {
        // Asks to delete the note for grid cell 10. Returning true keeps a release from firing a
        // click.
        fragment.confirmDeleteNote(fragment.cellTexts[10]);
        return true;
    }
}
