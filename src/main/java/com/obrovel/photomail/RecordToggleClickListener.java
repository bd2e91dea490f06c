/*
 * Record/stop button. On start it resets the timer, picks a timestamp file name in
 * FolderFragment.folderPath, starts recording and hides the play and save controls; on stop it
 * stops the recorder and shows them again.
 */
package com.obrovel.photomail;

import android.os.SystemClock;
import android.view.View;

class RecordToggleClickListener implements View.OnClickListener {
    final AudioFragment fragment;

    RecordToggleClickListener(AudioFragment fragmentx) {
        fragment = fragmentx;
    }
    @Override
    public void onClick(View view) {
        if (fragment.recording == false) {
            fragment.startTime = SystemClock.uptimeMillis();
            // Removing first keeps a single timer chain; the first tick comes 30 ms later.
            fragment.handler.removeCallbacks(fragment.timerTask);
            fragment.handler.postDelayed(fragment.timerTask, 30);
            fragment.defaultName = AppUtils.getTimestampName();
            // Must be set before startRecording writes to this path; playback, save and discard
            // read it later.
            fragment.currentPath = FolderFragment.folderPath + "/" +
                    fragment.defaultName + ".3gp";
            fragment.startRecording(fragment.currentPath);
            fragment.recordButton.setImageResource(R.drawable.pause);
            ((View) fragment.playPauseButton.getParent()).setVisibility(View.GONE);
            ((View) fragment.saveButton.getParent()).setVisibility(View.GONE);
        } else {
            fragment.stopRecording();
            fragment.recordButton.setImageResource(R.drawable.record);
            ((View) fragment.playPauseButton.getParent()).setVisibility(View.VISIBLE);
            ((View) fragment.saveButton.getParent()).setVisibility(View.VISIBLE);
        }
    }
}
