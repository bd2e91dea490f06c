/*
 * Click handler tied to grid cell 11 by a fixed index; cellTexts is read on each click and must
 * hold at least 12 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick11Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick11Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 11.
        fragment.showNewNoteDialog(fragment.cellTexts[11]);
    }
}
