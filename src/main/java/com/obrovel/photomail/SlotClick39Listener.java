/*
 * Click handler tied to grid cell 39 by a fixed index; cellTexts is read on each click and must
 * hold at least 40 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick39Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick39Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 39.
        fragment.showNewNoteDialog(fragment.cellTexts[39]);
    }
}
