/*
 * Click handler tied to grid cell 14 by a fixed index; cellTexts is read on each click and must
 * hold at least 15 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick14Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick14Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 14.
        fragment.showNewNoteDialog(fragment.cellTexts[14]);
    }
}
