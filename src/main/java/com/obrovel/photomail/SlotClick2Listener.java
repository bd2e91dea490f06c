/*
 * Click handler tied to grid cell 2 by a fixed index; cellTexts is read on each click and must
 * hold at least 3 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick2Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick2Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 2.
        fragment.showNewNoteDialog(fragment.cellTexts[2]);
    }
}
