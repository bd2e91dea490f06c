/*
 * Click handler tied to grid cell 25 by a fixed index; cellTexts is read on each click and must
 * hold at least 26 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick25Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick25Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 25.
        fragment.showNewNoteDialog(fragment.cellTexts[25]);
    }
}
