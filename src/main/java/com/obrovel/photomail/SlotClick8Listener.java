/*
 * Click handler tied to grid cell 8 by a fixed index; cellTexts is read on each click and must
 * hold at least 9 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick8Listener implements View.OnClickListener {

    final CalendarFragment fragment;
    
    SlotClick8Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 8.
        fragment.showNewNoteDialog(fragment.cellTexts[8]);
    }
}
