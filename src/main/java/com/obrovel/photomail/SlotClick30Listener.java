/*
 * Click handler tied to grid cell 30 by a fixed index; cellTexts is read on each click and must
 * hold at least 31 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick30Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick30Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 30.
        fragment.showNewNoteDialog(fragment.cellTexts[30]);
    }
}
