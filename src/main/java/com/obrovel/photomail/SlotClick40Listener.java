/*
 * Click handler tied to grid cell 40 by a fixed index; cellTexts is read on each click and must
 * hold at least 41 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick40Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick40Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 40.
        fragment.showNewNoteDialog(fragment.cellTexts[40]);
    }
}
