/*
 * Cancel button of the recorder screen. It stops an active recording, then deletes the take and
 * returns to the folder list.
 */
package com.obrovel.photomail;

import android.view.View;

class CancelRecordClickListener implements View.OnClickListener {
    final AudioFragment fragment;

    CancelRecordClickListener(AudioFragment fragmentx) {
        fragment = fragmentx;
    }
    @Override
    public void onClick(View view) {
        if (fragment.recording) {
            fragment.stopRecording();
        }
        fragment.discardRecording();
    }
}
