/*
 * Toggles the shared player between playing and paused and swaps the button icon to match. It does
 * nothing once stopPlayback has set the player to null.
 */
package com.obrovel.photomail;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    final AudioPlayFragment fragment;

    PlayPauseClickListener(AudioPlayFragment fragmentx) {
        fragment = fragmentx;
    }
    @Override
    public void onClick(View view) {
        if (fragment.player != null) {
            if (!fragment.player.isPlaying()) {
                fragment.player.start();
                fragment.playPauseButton.setImageResource(R.drawable.pause);
                // Restarts the progress loop, which ended on the first tick that found the player
                // paused.
                fragment.updateProgress();
            } else {
                fragment.player.pause();
                fragment.playPauseButton.setImageResource(R.drawable.play);
            }
        }
    }
}
