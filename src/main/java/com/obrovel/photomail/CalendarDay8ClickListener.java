package com.obrovel.photomail;

import android.view.View;

class CalendarDay8ClickListener implements View.OnClickListener {

    final CalendarFragment fragment;
    
    CalendarDay8ClickListener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        // Opens the new-note dialog for the text in grid cell 8.
        fragment.showNewNoteDialog(fragment.cellTexts[8]);
    }
}
