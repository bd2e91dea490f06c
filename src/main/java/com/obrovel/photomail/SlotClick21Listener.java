/*
 * Click handler tied to grid cell 21 by a fixed index; cellTexts is read on each click and must
 * hold at least 22 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick21Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick21Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 21.
        fragment.showNewNoteDialog(fragment.cellTexts[21]);
    }
}
