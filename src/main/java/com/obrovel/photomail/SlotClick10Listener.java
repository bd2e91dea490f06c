/*
 * Click handler tied to grid cell 10 by a fixed index; cellTexts is read on each click and must
 * hold at least 11 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick10Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick10Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }
    
    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 10.
        fragment.showNewNoteDialog(fragment.cellTexts[10]);
    }

}
