package com.icare.echo;

import android.media.AudioTrack;

/**
 * Stand-in for the echo-cancellation library's playback path (com.icare.echo, not served): plays
 * the far end's sound; {@link #playing} tells whether a player is running.
 */
public class EchoAudio {

    public static volatile boolean playing;

    /** Writes the whole PCM chunk to the track, blocking until it is queued. */
    public static void write(byte[] data, AudioTrack track) {
        int off = 0;
        while (off < data.length) {
            int n = track.write(data, off, data.length - off);
            if (n <= 0) return;
            off += n;
        }
    }
}
