/*
 * One-second tick of the playback screen. It first updates the seek bar through updateProgress,
 * which also posts the next tick, then writes the position as m:ss to timerLabel.
 */
package com.obrovel.photomail;

class PlaybackProgressTicker implements Runnable {
    final AudioPlayFragment fragment;
    long currentPositionMillis;

    PlaybackProgressTicker(AudioPlayFragment fragmentx) {
        fragment = fragmentx;
    }
    @Override
    public void run() {
        fragment.updateProgress();
        // After stopPlayback the player is null, so the label keeps its last text.
        if (fragment.player != null) {
            currentPositionMillis = fragment.player.getCurrentPosition();
            int currentTotalSeconds =
                    (int) (currentPositionMillis / 1000);
            int currentMinutes = currentTotalSeconds / 60;
            int currentSeconds = currentTotalSeconds % 60;
            // Pads seconds below ten. Example: 65400 ms gives 65 s, shown as 1:05.
            if (currentSeconds < 10) {
                fragment.timerLabel.setText(currentMinutes + ":0"
                        + currentSeconds);
            } else {
                fragment.timerLabel.setText(currentMinutes + ":"
                        + currentSeconds);
            }
        }
    }
}
