/*
 * Captures microphone audio as 16-bit mono PCM on its own thread and passes each packet to
 * AvPlayerCodec.encodeAudio. The encoded data returns through the OnEncCallBack methods, which
 * subclasses implement. In mode 10, startTalk first asks the connection to open talk. start, stop
 * and release are synchronized and share the started flag and the recorder with the run loop. A
 * stopped player can start again because start replaces the old recorder.
 */
package com.zaldefen.media.player.talk;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.obravia.avplayer.jni.AvPlayerCodec;
import com.obravia.platform.device.connection.DeviceConnection;
import com.obravia.platform.device.result.DevResult;

import ulife.zaldefen.com.loglib.AppLogger;

/**
 * 对讲：录制麦克风 PCM，经播放库编码后由 onAudioData 交给子类(发送或保存)。
 * mode 10 对讲流，11 对讲文件。
 */
public abstract class TalkPlayer implements AvPlayerCodec.OnEncCallBack, Runnable {
    protected int channel;
    protected DeviceConnection connection;
    /**
     * Written under the lock but read by the recording thread without it, hence volatile; clearing
     * it ends run.
     */
    protected volatile boolean started;
    protected int speakerType;
    protected int mode;
    /** Channel the talk data is written to. */
    protected int writeChannel;
    /** 20 AAC, 21 G711; the encoder is handed this type with each packet. */
    private int audioFormat = 20;
    private int sampleRate = 16000;
    private AudioRecord recorder;
    private Thread thread;

    /**
     * writeChannel starts equal to channel; the other constructor passes channel 0 and sets
     * writeChannel separately.
     */
    public TalkPlayer(int channel, DeviceConnection connection, int speakerType, int mode) {
        this.channel = channel;
        this.connection = connection;
        this.speakerType = speakerType;
        this.mode = mode;
        this.writeChannel = channel;
    }

    public TalkPlayer(DeviceConnection connection, int speakerType, int mode, int writeChannel) {
        this(0, connection, speakerType, mode);
        this.writeChannel = writeChannel;
    }

    /** sampleRate 0 keeps the current rate. Takes effect on the next start. */
    public void setAudioFormat(int format, int sampleRate) {
        // run reads audioFormat for every packet, so a change applies at once. sampleRate is read
        // only when start builds the recorder and run sizes its buffer.
        this.audioFormat = format;
        if (sampleRate > 0) {
            this.sampleRate = sampleRate;
        }
    }

    /** Result of a talk request from the device. */
    public void onResult(DevResult result) {
        onTalkResult(result);
    }

    public void onTalkResult(DevResult result) {
        AppLogger.log("TalkPlay", "talk result " + result);
    }

    /**
     * The stream mode asks the device to open talk first; a refused request starts nothing.
     */
    public boolean startTalk() {
        // Other modes start recording without asking the device.
        if (mode == 10 && !connection.startTalk(channel)) {
            return false;
        }
        return start();
    }

    /** 开始录音，每包 PCM 送编码 */
    public boolean start() {
        synchronized (this) {
            if (started) {
                return true;
            }
            // stop leaves its recorder unreleased, so a later start releases and replaces it here.
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            int minBuf = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuf, 2048));
            // If the recorder failed to initialize, nothing is registered and no thread starts.
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                recorder.release();
                recorder = null;
                return false;
            }
            // Registered before recording begins, so it is in place before the first packet is
            // encoded.
            AvPlayerCodec.setOnEncCallBack(this);
            recorder.startRecording();
            // started must be true before the thread starts, or run would exit at once.
            started = true;
            thread = new Thread(this, "TalkPlayer");
            thread.start();
        }
        return true;
    }

    public synchronized boolean stop() {
        if (!started) {
            return false;
        }
        // Cleared first so run stops encoding; the thread is not joined and may finish its current
        // read.
        started = false;
        if (recorder != null) {
            recorder.stop();
        }
        AvPlayerCodec.removeOnEncCallBack();
        return true;
    }

    public void close() {
        stop();
    }

    public synchronized void release() {
        // stop returns early when not running, but the recorder is released either way.
        stop();
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public void run() {
        // 20 ms of 16-bit mono samples per packet.
        byte[] pcm = new byte[sampleRate / 50 * 2];
        // With the default 16000 Hz the buffer is 16000 / 50 * 2 = 640 bytes; a read of 0 loops
        // again, and a negative read ends the thread.
        while (started) {
            // Read into a local because release may set recorder to null while this loop runs.
            AudioRecord rec = recorder;
            int len = rec == null ? -1 : rec.read(pcm, 0, pcm.length);
            // started is checked again so data read after stop is not encoded.
            if (len > 0 && started) {
                AvPlayerCodec.encodeAudio(pcm, len, audioFormat);
            } else if (len < 0) {
                break;
            }
        }
    }
}
