/*
 * Long-press handler tied to grid cell 25 by a fixed index; cellTexts is read at press time, so it
 * reflects the current text and must hold at least 26 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotLongClick25Listener implements View.OnLongClickListener {

    final CalendarFragment fragment;

    SlotLongClick25Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public boolean onLongClick(View view) {
        // Asks to delete the note for grid cell 25. Returning true keeps a release from firing a
        // click.
        fragment.confirmDeleteNote(fragment.cellTexts[25]);
        return true;
    }
}
