/*
 * Click handler tied to grid cell 18 by a fixed index; cellTexts is read on each click and must
 * hold at least 19 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick18Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick18Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 18.
        fragment.showNewNoteDialog(fragment.cellTexts[18]);
    }
}
