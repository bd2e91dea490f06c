/*
 * Click handler tied to grid cell 36 by a fixed index; cellTexts is read on each click and must
 * hold at least 37 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick36Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick36Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 36.
        fragment.showNewNoteDialog(fragment.cellTexts[36]);
    }
}
