/*
 * Click handler tied to grid cell 12 by a fixed index; cellTexts is read on each click and must
 * hold at least 13 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick12Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick12Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 12.
        fragment.showNewNoteDialog(fragment.cellTexts[12]);
    }
}
