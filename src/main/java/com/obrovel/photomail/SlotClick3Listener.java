/*
 * Click handler tied to grid cell 3 by a fixed index; cellTexts is read on each click and must
 * hold at least 4 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick3Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick3Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 3.
        fragment.showNewNoteDialog(fragment.cellTexts[3]);
    }
}
