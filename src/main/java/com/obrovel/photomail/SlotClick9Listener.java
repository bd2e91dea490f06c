/*
 * Click handler tied to grid cell 9 by a fixed index; cellTexts is read on each click and must
 * hold at least 10 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick9Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick9Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 9.
        fragment.showNewNoteDialog(fragment.cellTexts[9]);
    }
}
