/*
 * Click handler tied to grid cell 26 by a fixed index; cellTexts is read on each click and must
 * hold at least 27 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick26Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick26Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 26.
        fragment.showNewNoteDialog(fragment.cellTexts[26]);
    }
}
