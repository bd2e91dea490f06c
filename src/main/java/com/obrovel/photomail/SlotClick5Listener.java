/*
 * Click handler tied to grid cell 5 by a fixed index; cellTexts is read on each click and must
 * hold at least 6 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick5Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick5Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 5.
        fragment.showNewNoteDialog(fragment.cellTexts[5]);
    }
}
