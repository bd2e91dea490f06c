/*
 * Click handler tied to grid cell 34 by a fixed index; cellTexts is read on each click and must
 * hold at least 35 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick34Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick34Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 34.
        fragment.showNewNoteDialog(fragment.cellTexts[34]);
    }
}
