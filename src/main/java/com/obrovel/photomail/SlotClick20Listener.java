/*
 * Click handler tied to grid cell 20 by a fixed index; cellTexts is read on each click and must
 * hold at least 21 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick20Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick20Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 20.
        fragment.showNewNoteDialog(fragment.cellTexts[20]);
    }
}
