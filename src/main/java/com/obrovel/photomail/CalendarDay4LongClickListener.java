package com.obrovel.photomail;

import android.view.View;

class CalendarDay4LongClickListener implements View.OnLongClickListener {

    final CalendarFragment fragment;

    CalendarDay4LongClickListener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public boolean onLongClick(View view) {
        // Asks to delete the note for grid cell 4. Returning true keeps a release from firing a
        // click.
        fragment.confirmDeleteNote(fragment.cellTexts[4]);
        return true;
    }
}
