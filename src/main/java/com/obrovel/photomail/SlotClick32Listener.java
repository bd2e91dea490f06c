/*
 * Click handler tied to grid cell 32 by a fixed index; cellTexts is read on each click and must
 * hold at least 33 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick32Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick32Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 32.
        fragment.showNewNoteDialog(fragment.cellTexts[32]);
    }
}
