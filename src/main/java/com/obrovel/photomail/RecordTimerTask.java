/*
 * Shows the time since fragment.startTime as m:ss in timerLabel, then reposts itself for the next
 * whole second after startTime.
 */
package com.obrovel.photomail;

import android.os.SystemClock;

class RecordTimerTask implements Runnable {
    final AudioFragment fragment;

    RecordTimerTask(AudioFragment fragmentx) {
        fragment = fragmentx;
    }
    @Override
    public void run() {
        long start = fragment.startTime;
        long millis = SystemClock.uptimeMillis() - start;
        int seconds = (int) (millis / 1000);
        int minutes = seconds / 60;
        seconds = seconds % 60;
        if (seconds < 10) {
            fragment.timerLabel.setText(minutes + ":0" + seconds);
        } else {
            fragment.timerLabel.setText(minutes + ":" + seconds);
        }
        // Ticks are tied to start, so delays do not add up. Example: at 2350 ms it shows 0:02 and
        // runs next at start + 3000.
        fragment.handler.postAtTime(this,
              start + (((minutes * 60) + seconds + 1) * 1000));
    }
}
