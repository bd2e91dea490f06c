/*
 * Click handler tied to grid cell 13 by a fixed index; cellTexts is read on each click and must
 * hold at least 14 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick13Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick13Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 13.
        fragment.showNewNoteDialog(fragment.cellTexts[13]);
    }
}
