package com.icare.echo;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.audiofx.AcousticEchoCanceler;

/**
 * Stand-in for the echo-cancellation library's set-up (com.icare.echo, not served): hands echo
 * cancellation on to the platform's AcousticEchoCanceler. Where the phone has one, playback tracks
 * are voice-call tracks, which the platform cancels from the microphone.
 */
public class EchoCancel {

    public static void init(Context context) {
        EchoConfig.enabled = AcousticEchoCanceler.isAvailable();
    }

    public static AudioTrack createAudioTrack(int sampleRate, int channelConfig, int audioFormat, int bufferSize) {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(EchoConfig.enabled ? AudioAttributes.USAGE_VOICE_COMMUNICATION : AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();
        AudioFormat format = new AudioFormat.Builder()
                .setSampleRate(sampleRate).setChannelMask(channelConfig).setEncoding(audioFormat).build();
        return new AudioTrack(attributes, format, Math.max(bufferSize, 1024), AudioTrack.MODE_STREAM,
                android.media.AudioManager.AUDIO_SESSION_ID_GENERATE);
    }
}
