package com.obrovel.photomail;

import android.view.View;

class CalendarDay7ClickListener implements View.OnClickListener {

    final CalendarFragment fragment;
    
    CalendarDay7ClickListener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
              // Opens the new-note dialog for the text in grid cell 7.
              fragment.showNewNoteDialog(fragment.cellTexts[7]);
    }
}
