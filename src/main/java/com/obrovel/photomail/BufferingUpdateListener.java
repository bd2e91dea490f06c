/*
 * Forwards the player's buffering percentage to the seek bar's secondary progress through
 * AudioPlayFragment.setBufferProgress.
 */
package com.obrovel.photomail;

import android.media.MediaPlayer;

class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
    final AudioPlayFragment fragment;

    BufferingUpdateListener(AudioPlayFragment fragmentx) {
        fragment = fragmentx;
    }
    @Override
    public void onBufferingUpdate(MediaPlayer mplayer, int percent) {
        fragment.setBufferProgress(percent);
    }
}
