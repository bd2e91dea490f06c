/*
 * Long-press handler tied to grid cell 31 by a fixed index; cellTexts is read at press time, so it
 * reflects the current text and must hold at least 32 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotLongClick31Listener implements View.OnLongClickListener {

    final CalendarFragment fragment;

    SlotLongClick31Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public boolean onLongClick(View view) {
        // Asks to delete the note for grid cell 31. Returning true keeps a release from firing a
        // click.
        fragment.confirmDeleteNote(fragment.cellTexts[31]);
        return true;
    }
}
