/*
 * Click handler tied to grid cell 28 by a fixed index; cellTexts is read on each click and must
 * hold at least 29 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick28Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick28Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 28.
        fragment.showNewNoteDialog(fragment.cellTexts[28]);
    }
}
