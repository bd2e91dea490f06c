/*
 * Click handler tied to grid cell 38 by a fixed index; cellTexts is read on each click and must
 * hold at least 39 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick38Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick38Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 38.
        fragment.showNewNoteDialog(fragment.cellTexts[38]);
    }
}
