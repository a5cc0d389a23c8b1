package com.icare.echo;

import android.content.Context;
import android.media.AudioManager;

/**
 * Stand-in for the echo-cancellation library's talk control (com.icare.echo, not served): a
 * full-duplex call puts the phone in communication mode, on the loudspeaker unless a headset is
 * plugged in, so the platform's echo canceller works on the microphone.
 */
public class EchoController {

    public static boolean isFullDuplex;
    private static AudioManager audioManager;

    public static void init(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        EchoCancel.init(context);
    }

    public static void start() {
        if (audioManager == null || !isFullDuplex) return;
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(!HeadsetReceiver.headsetConnected);
    }

    public static void stop() {
        if (audioManager == null || !isFullDuplex) return;
        audioManager.setSpeakerphoneOn(false);
    }

    public static void release(Context context) {
        if (audioManager == null) return;
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager = null;
    }

    static void onHeadsetChanged() {
        if (audioManager != null && audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
            audioManager.setSpeakerphoneOn(!HeadsetReceiver.headsetConnected);
        }
    }
}
