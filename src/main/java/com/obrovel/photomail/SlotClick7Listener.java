/*
 * Click handler tied to grid cell 7 by a fixed index; cellTexts is read on each click and must
 * hold at least 8 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick7Listener implements View.OnClickListener {

    final CalendarFragment fragment;
    
    SlotClick7Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
              // Opens the new-note dialog for the text in grid cell 7.
              fragment.showNewNoteDialog(fragment.cellTexts[7]);
    }
}
