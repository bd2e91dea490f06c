/*
 * Click handler tied to grid cell 33 by a fixed index; cellTexts is read on each click and must
 * hold at least 34 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick33Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick33Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 33.
        fragment.showNewNoteDialog(fragment.cellTexts[33]);
    }
}
