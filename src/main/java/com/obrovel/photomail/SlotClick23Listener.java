/*
 * Click handler tied to grid cell 23 by a fixed index; cellTexts is read on each click and must
 * hold at least 24 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick23Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick23Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 23.
        fragment.showNewNoteDialog(fragment.cellTexts[23]);
    }
}
