/*
 * Wraps one streaming AudioTrack with two paths: enqueue copies chunks into a bounded queue that a
 * worker thread drains, while write pushes bytes on the caller's thread. start launches the
 * worker, stop lets it exit within one poll timeout, and release also drops the track so later
 * calls do nothing.
 */
package com.obravia.avplayer.audio;

import android.media.AudioManager;
import android.media.AudioTrack;

import com.obravia.avplayer.log.AppLogger;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 播放解码后的 PCM 数据：enqueue 放入队列，由播放线程写入 AudioTrack。
 */
public class AudioTrackPlayer implements Runnable {
    private AudioTrack track;
    private final int bufferSize;
    /** At most 50 chunks wait; more are dropped rather than blocking the decoder. */
    private final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>(50);
    private volatile boolean playing;

    public AudioTrackPlayer(int sampleRate, int channelConfig, int audioFormat) {
        bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        // getMinBufferSize gives a negative error code for settings it rejects, so the track
        // buffer is floored at 640 bytes, which is 320 samples or 40 ms at 8 kHz mono 16-bit.
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, audioFormat,
                Math.max(bufferSize, 640), AudioTrack.MODE_STREAM);
    }

    /**
     * Returns the raw minimum from getMinBufferSize, possibly that negative error code, not the
     * size the track was built with.
     */
    public int getBufferSize() {
        return bufferSize;
    }

    /** 开始播放并启动写入线程 */
    public synchronized void start() {
        if (track == null || playing) {
            return;
        }
        track.play();
        playing = true;
        new Thread(this, "AudioTrackPlayer").start();
    }

    /** 加入队列，未开始播放时丢弃 */
    public void enqueue(byte[] data, int len) {
        if (playing && len > 0) {
            // Copies only the first len bytes, so the caller may reuse its buffer at once.
            queue.offer(Arrays.copyOf(data, len));
        }
    }

    /** 直接写入，必要时先开始播放 */
    protected synchronized void write(byte[] data, int len) {
        if (track == null) {
            return;
        }
        if (track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            track.play();
        }
        track.write(data, 0, len);
    }

    public synchronized void stop() {
        playing = false;
        queue.clear();
        if (track != null && track.getState() == AudioTrack.STATE_INITIALIZED) {
            track.stop();
        }
    }

    public synchronized void release() {
        stop();
        if (track != null) {
            track.release();
            track = null;
        }
    }

    @Override
    public void run() {
        while (playing) {
            try {
                // The 100 ms timeout makes the loop recheck playing, so stop ends the thread
                // without needing an interrupt.
                byte[] chunk = queue.poll(100, TimeUnit.MILLISECONDS);
                if (chunk != null && playing) {
                    write(chunk, chunk.length);
                }
            } catch (InterruptedException e) {
                break;
            }
        }
        AppLogger.log("audio", "AudioTrackPlayer thread exit");
    }
}
