/*
 * Click handler tied to grid cell 27 by a fixed index; cellTexts is read on each click and must
 * hold at least 28 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick27Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick27Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 27.
        fragment.showNewNoteDialog(fragment.cellTexts[27]);
    }
}
