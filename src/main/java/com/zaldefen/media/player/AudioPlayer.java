/*
 * Buffers PCM chunks from a producer and writes them to an AudioTrack, created through the
 * echo-cancel library, on a separate writer thread. The state field links both sides: start sets
 * it to 3 and launches run, enqueue accepts data only while it is 3, and pause, stop and release
 * move it elsewhere and clear the queue, which ends the writer loop. The writer loop and the
 * control methods share the instance monitor so their track calls do not interleave.
 * EchoAudio.playing is set by start and cleared by pause, stop and release.
 */
package com.zaldefen.media.player;

import android.media.AudioFormat;
import android.media.AudioTrack;

import com.zaldefen.ulifeplus.UlifeplusApp;
import com.icare.echo.EchoAudio;
import com.icare.echo.EchoCancel;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import ulife.zaldefen.com.loglib.AppLogger;

/**
 * <pre>
 * This class plays back the sound data.
 * </pre>
 * 
 */
public class AudioPlayer implements Runnable {
    private AudioTrack audioTrack;
    /**
     * Bounded to 60 chunks; the put in enqueue blocks the calling thread while all 60 are waiting,
     * until the writer thread drains one.
     */
    private ArrayBlockingQueue<AudioChunk> queue;
    private int bufferSize;
    /**
     * The initialiser value is always replaced, since both constructors end in the three-argument
     * one that assigns it.
     */
    private int sampleRate = 16000;
    private int channelConfig;
    private int audioFormat;
    /**
     * Values used: -1 before start and after release, 1 stopped, 2 paused, 3 playing; enqueue and
     * the writer loop act only on 3.
     */
    private int state = -1;

    public AudioPlayer() {
        // Defaults: 16000 Hz, stereo, 16-bit PCM.
        this(16000, AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT);
    }

    public AudioPlayer(int samepleRate, int channelConfig, int audioFormat) {
        queue = new ArrayBlockingQueue<AudioChunk>(60);
        this.sampleRate = samepleRate;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
        // The echo-cancel library is initialised with the application instance on every
        // construction, before the track is created through it.
        EchoCancel.init(UlifeplusApp.instance);
        // The minimum buffer size for these parameters sizes the track and is what getBufferSize
        // reports.
        bufferSize = AudioTrack.getMinBufferSize(sampleRate,
                this.channelConfig, this.audioFormat);
        audioTrack = EchoCancel.createAudioTrack(samepleRate, channelConfig,
                audioFormat, bufferSize);
        AppLogger.info("audio", "minBuffSize=" + bufferSize);
    }

    /**
     * Starts playback and the writer thread.
     */
    public synchronized void start() {
        if (audioTrack != null) {
            AppLogger.info("audio", "play");
            EchoAudio.playing = true;
            audioTrack.play();
            // State is set to 3 before the thread starts, so the first loop check in run passes;
            // each call to start launches another writer thread.
            state = 3;
            new Thread(this).start();
        }
    }

    /**
     * Places the sound data in the queue when available.
     * 
     * @param data
     *            The sound data to be queued.
     * @param dataLen
     *            The data length.
     */
    public void enqueue(byte[] data, int dataLen) {
        // Data is dropped unless start has run and no pause, stop or release followed.
        if (audioTrack == null
                || state != 3)
            return;
        AudioChunk audioChunk = new AudioChunk();
        // A copy of the first dataLen bytes is queued, so the caller may reuse its buffer once
        // this returns; a dataLen larger than data.length makes arraycopy throw.
        audioChunk.data = new byte[dataLen];
        System.arraycopy(data, 0, audioChunk.data, 0, dataLen);
        audioChunk.length = dataLen;
        try {
            AppLogger.info("audio_time", "put size = " + queue.size() + "; dataLen= " + dataLen);
            queue.put(audioChunk);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses the play-back. The sound data queue is cleared. The audioTrack is
     * paused and flushed.
     */
    public void pause() {
        // Leaving state 3 makes the writer thread exit; playback needs start again.
        queue.clear();
        state = 2;
        if (audioTrack != null) {
            // Holding the monitor makes this wait out any write the writer thread is doing; flush
            // then discards audio already handed to the track.
            synchronized (this) {
                AppLogger.info("audio", "pause");
                EchoAudio.playing = false;
                audioTrack.pause();
                audioTrack.flush();
            }
        }
    }

    /**
     * Stops the audioTrack.
     */
    public void stop() {
        queue.clear();
        // Leaving state 3 ends the writer loop, and enqueue drops data until start runs again.
        state = 1;
        if (audioTrack != null) {
            synchronized (this) {
                try {
                    AppLogger.info("audio", "stop");
                    EchoAudio.playing = false;
                    audioTrack.stop();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public void release() {
        queue.clear();
        if (audioTrack != null) {
            synchronized (this) {
                try {
                    AppLogger.info("audio", "release");
                    EchoAudio.playing = false;
                    audioTrack.release();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // With the track nulled, start and enqueue become no-ops and the writer loop ends;
                // a new AudioPlayer is needed to play again.
                state = -1;
                audioTrack = null;
            }
        }
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public void run() {
        while (audioTrack != null && state == 3) {
            synchronized (this) {
                // Checked again under the lock because release may null the track between the loop
                // test and acquiring the monitor.
                if (audioTrack != null
                        && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                    try {
                        // The 5 ms timeout returns null on an empty queue, so the loop keeps
                        // releasing the monitor and re-reading state instead of blocking while
                        // holding the lock.
                        AudioChunk chunk = queue.poll(5, TimeUnit.MILLISECONDS);
                        if (chunk != null && chunk.data != null) {
                            long cur = System.currentTimeMillis();
                            EchoAudio.write(chunk.data, audioTrack);
                            AppLogger.debug("audio_time", "write time = " + (System.currentTimeMillis() - cur) + ";size=" + queue.size());
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    AppLogger.info("audio", "play state is not playing");
                }
            }
        }
        AppLogger.info("audio", "audio thread exit..." + Thread.currentThread().getId());
    }

    /**
     * length always equals data.length as filled in by enqueue.
     */
    class AudioChunk {
        public byte[] data;
        public int length;
    }
}
