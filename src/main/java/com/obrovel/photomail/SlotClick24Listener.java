/*
 * Click handler tied to grid cell 24 by a fixed index; cellTexts is read on each click and must
 * hold at least 25 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick24Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick24Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 24.
        fragment.showNewNoteDialog(fragment.cellTexts[24]);
    }
}
