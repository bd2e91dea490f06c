package com.obrovel.photomail;

import android.view.View;

class CalendarDay5LongClickListener implements View.OnLongClickListener {

    final CalendarFragment fragment;

    CalendarDay5LongClickListener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public boolean onLongClick(View view) {
        // Asks to delete the note for grid cell 5. Returning true keeps a release from firing a
        // click.
        fragment.confirmDeleteNote(fragment.cellTexts[5]);
        return true;
    }
}
