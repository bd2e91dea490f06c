/*
 * Click handler tied to grid cell 29 by a fixed index; cellTexts is read on each click and must
 * hold at least 30 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick29Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick29Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 29.
        fragment.showNewNoteDialog(fragment.cellTexts[29]);
    }
}
