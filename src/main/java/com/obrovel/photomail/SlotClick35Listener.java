/*
 * Click handler tied to grid cell 35 by a fixed index; cellTexts is read on each click and must
 * hold at least 36 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick35Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick35Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 35.
        fragment.showNewNoteDialog(fragment.cellTexts[35]);
    }
}
