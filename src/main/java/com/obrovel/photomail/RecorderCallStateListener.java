/*
 * When a call rings or is answered, discards the current take through discardRecording, which
 * stops recording and playback, deletes the file and shows the folder list.
 */
package com.obrovel.photomail;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class RecorderCallStateListener extends PhoneStateListener {
    final AudioFragment fragment;

    RecorderCallStateListener(AudioFragment fragmentx) {
        fragment = fragmentx;
    }
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            fragment.discardRecording();
        } else if(state == TelephonyManager.CALL_STATE_OFFHOOK) {
            fragment.discardRecording();
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
