/*
 * Click handler tied to grid cell 42 by a fixed index; cellTexts is read on each click and must
 * hold at least 43 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick42Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick42Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 42.
        fragment.showNewNoteDialog(fragment.cellTexts[42]);
    }
}
