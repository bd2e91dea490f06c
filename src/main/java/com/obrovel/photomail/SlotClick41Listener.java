/*
 * Click handler tied to grid cell 41 by a fixed index; cellTexts is read on each click and must
 * hold at least 42 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick41Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick41Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 41.
        fragment.showNewNoteDialog(fragment.cellTexts[41]);
    }
}
