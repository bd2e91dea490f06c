/*
 * Switches the play/pause button back to the play icon when the shared player reaches the end of
 * the note.
 */
package com.obrovel.photomail;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayFragment fragment;

    PlaybackCompletionListener(AudioPlayFragment fragmentx) {
        fragment = fragmentx;
    }
    @Override
    public void onCompletion(MediaPlayer mplayer) {
        fragment.showPlayIcon();
    }

}
