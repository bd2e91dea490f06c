/*
 * When a call rings or is answered, stops playback and finishes the host activity; every state
 * change is then passed to the superclass.
 */
package com.obrovel.photomail;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class PlayerCallStateListener extends PhoneStateListener {
    final AudioPlayFragment fragment;

    PlayerCallStateListener(AudioPlayFragment fragmentx) {
        fragment = fragmentx;
    }
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // Ringing and off-hook are handled alike; the idle state changes nothing here.
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            fragment.stopPlayback();
            fragment.getActivity().finish();
        } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            fragment.stopPlayback();
            fragment.getActivity().finish();
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
