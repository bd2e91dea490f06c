/*
 * Play/pause button of the recorder screen. When the player is idle it plays currentPath from the
 * start through startPlayback; while it plays, it pauses the player.
 */
package com.obrovel.photomail;

import android.view.View;

class RecordPlaybackToggleClickListener implements View.OnClickListener {
    final AudioFragment fragment;

    RecordPlaybackToggleClickListener(AudioFragment fragmentx) {
        fragment = fragmentx;
    }
    @Override
    public void onClick(View view) {
        if (!fragment.player.isPlaying()) {
            fragment.startPlayback(fragment.currentPath);
            fragment.playPauseButton.setImageResource(R.drawable.pause);
        } else {
            fragment.player.pause();
            // Stops the timer, so the label freezes at the pause point.
            fragment.handler.removeCallbacks(fragment.timerTask);
            fragment.playPauseButton.setImageResource(R.drawable.play);
        }
    }
}
