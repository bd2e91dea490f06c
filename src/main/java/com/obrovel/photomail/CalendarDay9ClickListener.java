package com.obrovel.photomail;

import android.view.View;

class CalendarDay9ClickListener implements View.OnClickListener {

    final CalendarFragment fragment;

    CalendarDay9ClickListener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 9.
        fragment.showNewNoteDialog(fragment.cellTexts[9]);
    }
}
