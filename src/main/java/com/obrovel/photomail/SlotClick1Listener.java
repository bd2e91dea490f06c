/*
 * Click handler tied to grid cell 1 by a fixed index; cellTexts is read on each click and must
 * hold at least 2 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick1Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick1Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 1.
        fragment.showNewNoteDialog(fragment.cellTexts[1]);
    }
}
