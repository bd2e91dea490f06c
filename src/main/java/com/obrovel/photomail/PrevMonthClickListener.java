/*
 * Moves the CalendarFragment back by decrementing month and then redrawing with refreshCalendar.
 */
package com.obrovel.photomail;

import android.view.View;

class PrevMonthClickListener implements View.OnClickListener {
    final CalendarFragment fragment;

    PrevMonthClickListener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }
    @Override
    public void onClick(View view) {
        fragment.month--;
        fragment.refreshCalendar();
    }
}
