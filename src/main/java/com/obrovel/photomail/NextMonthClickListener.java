/*
 * Moves the CalendarFragment forward by incrementing month and then redrawing with
 * refreshCalendar.
 */
package com.obrovel.photomail;

import android.view.View;

class NextMonthClickListener implements View.OnClickListener {

    final CalendarFragment fragment;

    NextMonthClickListener(CalendarFragment fragmentx) {
        fragment = fragmentx;
    }

    @Override
    public void onClick(View view) {
        fragment.month++;
        fragment.refreshCalendar();
    }
}
