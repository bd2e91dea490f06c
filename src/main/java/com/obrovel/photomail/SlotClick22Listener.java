/*
 * Click handler tied to grid cell 22 by a fixed index; cellTexts is read on each click and must
 * hold at least 23 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick22Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick22Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 22.
        fragment.showNewNoteDialog(fragment.cellTexts[22]);
    }
}
