/*
 * Click handler tied to grid cell 17 by a fixed index; cellTexts is read on each click and must
 * hold at least 18 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick17Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick17Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 17.
        fragment.showNewNoteDialog(fragment.cellTexts[17]);
    }
}
