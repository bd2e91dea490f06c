/*
 * Click handler tied to grid cell 4 by a fixed index; cellTexts is read on each click and must
 * hold at least 5 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick4Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick4Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 4.
        fragment.showNewNoteDialog(fragment.cellTexts[4]);
    }
}
