/*
 * Click handler tied to grid cell 6 by a fixed index; cellTexts is read on each click and must
 * hold at least 7 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick6Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick6Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 6.
        fragment.showNewNoteDialog(fragment.cellTexts[6]);
    }
}
