/*
 * Click handler tied to grid cell 15 by a fixed index; cellTexts is read on each click and must
 * hold at least 16 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick15Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick15Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 15.
        fragment.showNewNoteDialog(fragment.cellTexts[15]);
    }
}
