/*
 * Click handler tied to grid cell 19 by a fixed index; cellTexts is read on each click and must
 * hold at least 20 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick19Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick19Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 19.
        fragment.showNewNoteDialog(fragment.cellTexts[19]);
    }
}
