/*
 * Click handler tied to grid cell 16 by a fixed index; cellTexts is read on each click and must
 * hold at least 17 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick16Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick16Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 16.
        fragment.showNewNoteDialog(fragment.cellTexts[16]);
    }
}
