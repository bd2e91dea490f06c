/*
 * Click handler tied to grid cell 31 by a fixed index; cellTexts is read on each click and must
 * hold at least 32 entries.
 */
package com.obrovel.photomail;

import android.view.View;

class SlotClick31Listener implements View.OnClickListener {

    final CalendarFragment fragment;

    SlotClick31Listener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 31.
        fragment.showNewNoteDialog(fragment.cellTexts[31]);
    }
}
