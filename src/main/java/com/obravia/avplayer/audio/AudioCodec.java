/*
 * Passes each chunk straight to the inherited write on the caller's thread, bypassing the queue
 * and worker thread, so start is never needed.
 */
package com.obravia.avplayer.audio;

import android.media.AudioFormat;

/**
 * 按块同步播放 PCM 音频(8 kHz 单声道 16 位)，play 在调用线程上写入。
 */
public class AudioCodec extends AudioTrackPlayer {

    public AudioCodec() {
        super(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
    }

    public void play(byte[] data, int len) {
        write(data, len);
    }
}
