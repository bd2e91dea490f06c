package com.obrovel.photomail;

import android.view.View;

class CalendarDay6ClickListener implements View.OnClickListener {

    final CalendarFragment fragment;

    CalendarDay6ClickListener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 6.
        fragment.showNewNoteDialog(fragment.cellTexts[6]);
    }
}
