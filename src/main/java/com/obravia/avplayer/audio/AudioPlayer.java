/*
 * Feeds chunks through the inherited bounded queue, so nothing plays until start has run, and
 * chunks arriving while the queue is full are dropped; close also releases the track.
 */
package com.obravia.avplayer.audio;

import android.media.AudioFormat;

/**
 * 音频播放(8 kHz 单声道 16 位)：start 后 write 的数据依次播放。
 */
public class AudioPlayer extends AudioTrackPlayer {

    public AudioPlayer() {
        super(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
    }

    public void write(byte[] data, int len) {
        enqueue(data, len);
    }

    /** release 之后调用；再次调用也无害 */
    public void close() {
        release();
    }
}
