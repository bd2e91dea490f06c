/*
 * Click handler tied to grid cell 37 by a fixed index; cellTexts is read on each click and must
 * hold at least 38 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick37Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick37Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 37.
        fragment.showNewNoteDialog(fragment.cellTexts[37]);
    }
}
