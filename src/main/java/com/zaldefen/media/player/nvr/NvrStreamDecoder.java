/*
 * Feeds raw frames from device events for one channel into a PlayerPort and routes the decoded
 * output. Video frames go to a VideoRenderer, and audio frames go through a byte queue to an
 * AudioCodec. Subclasses receive stream-ready, stream-mode, stream-info and recording-progress
 * callbacks through the abstract methods. bindSurface sets the surface and channel that onResult
 * filters on, and startPlayback must open the port before onResult passes any frames on.
 * stopPlayback stops recording, then audio, then the port, in that order.
 */
package com.zaldefen.media.player.nvr;

import com.obravia.avplayer.PlayerPort;
import com.obravia.avplayer.audio.AudioCodec;
import com.obravia.avplayer.jni.AvPlayerCodec;
import com.obravia.avplayer.surface.VideoRenderer;
import com.obravia.avplayer.types.BufferType;
import com.obravia.avplayer.types.DecodeType;
import com.obravia.avplayer.types.RecEventType;
import com.obravia.platform.device.callback.ResultCallback;
import com.obravia.platform.device.model.DevEvent;
import com.zaldefen.media.player.stream.ByteQueue;
import com.zaldefen.ulifeplus.util.ByteUtils;

import java.nio.ByteBuffer;

public abstract class NvrStreamDecoder implements AvPlayerCodec.OnDecCallBack, AvPlayerCodec.OnRecCallBack, ResultCallback {

    /**
     * 录像当前状态的回调接口
     */
    public abstract void onRecordFrame(RecEventType event, long playedFrames, long totalFrames);

    private boolean audioEnabled = false;
    public boolean playing = false;
    private VideoRenderer renderSurface;
    private boolean firstFrameSent = false;
    private boolean recording = false;
    /**
     * Stays -1 until the first video frame is decoded, then becomes 0 or 1 as chosen by
     * selectStreamMode.
     */
    private int streamMode = -1;// 码流类型
    private boolean mirror = false;
    private int channelId;
    private boolean paused;// 是否暂停播放
    private PlayerPort player;
    private AudioCodec audioCodec;
    private ByteQueue audioQeueue;
    /**
     * Holds two codec buffers' worth of bytes; each audio chunk handed to the codec is exactly
     * this length.
     */
    private byte[] audioBuffer;
    private boolean muted = false;// 是否静音
    private final int lowResWidth = 720;
    private final int highResHeight = 1080;

    public NvrStreamDecoder() {
        player = new PlayerPort();
        player.setOnDecCallBack(this);
        player.setOnRecCallBack(this);
        audioCodec = new AudioCodec();
        audioQeueue = new ByteQueue();
        audioBuffer = new byte[audioCodec.getBufferSize() * 2];
    }

    // 根据解码出的宽度切换码流类型：0 宽于720，1 窄于720
    private void selectStreamMode(int w, int h) {
        // A mode change is reported only when the width crosses 720. A first frame 1280 wide moves
        // -1 to 0 and notifies, further 1280-wide frames do nothing, and a 640-wide frame then
        // moves 0 to 1 and notifies again. A width of exactly 720 never changes the mode.
        if (w > lowResWidth && (streamMode < 0 || streamMode == 1)) {
            streamMode = 0;

        } else if (w < lowResWidth && (streamMode < 0 || streamMode == 0)) {
            streamMode = 1;
        } else {
            return;
        }
        onStreamModeChanged(streamMode);
    }

    public abstract void onStreamReady();

    public abstract void onStreamModeChanged(int streamMode);

    public void bindSurface(VideoRenderer surface, int channel) {
        this.renderSurface = surface;
        this.channelId = channel;
    }

    /**
     * 开始录像
     */
    public void startRecording(String path) {
        if (!recording) {
            recording = true;
            player.startRecord(path, 101);
        }
    }

    @Override
    public void onResult(String deviceUid, DevEvent devEvent) {
        if (playing) {
            // onStreamReady fires once, for the first event on this channel, and does not fire
            // again until resetFirstFrame clears the flag.
            if (!firstFrameSent && devEvent != null && devEvent.channel == channelId) {
                firstFrameSent = true;
                onStreamReady();
            }
            if (devEvent != null) {
                // The frame bytes are copied into a new array before they are read or handed to
                // the player.
                byte[] b = new byte[devEvent.data.length];
                System.arraycopy(devEvent.data, 0, b, 0, devEvent.data.length);
                // For channel 0x08, the little-endian 32-bit value at byte offset 16 is passed to
                // onStreamInfo.
                if (devEvent.channel == channelId && devEvent.channel == 0x08) {
                    onStreamInfo(ByteUtils.readInt32LE(b, 16));
                }
                if (devEvent.channel == channelId) {
                    // Events for other channels are dropped, so each decoder plays only the
                    // channel it is bound to.
                    player.putFrame(b, b.length, 1);
                }
            }
            System.gc();
        }

    }

    /**
     * 设置镜像
     */
    public void setMirror(boolean en) {
        mirror = en;

    }

    /**
     * 重置第一帧
     */
    public void resetFirstFrame() {
        firstFrameSent = false;
    }

    public abstract void onStreamInfo(int totalTime);

    public void takeSnapshot(String path){
        player.capture(path);
    }

    public void startPlayback() {
        // Guarded by playing, so a second call does not reopen the port; playing is set only after
        // play(0) has been issued.
        if (!playing) {
            player.openPort();
            player.setDecodeType(DecodeType.YUV420);
            player.setBuffSize(BufferType.StreamCache, 60, 200 * 1024);
            player.play(0);
            playing = true;
        }
    }

    public void stopPlayback() {
        if (playing) {
            // Clearing playing first makes onResult and the video branch of decCallBack ignore
            // frames while the port is being shut down.
            playing = false;
            if (recording) {
                stopRecording();
            }
            if (audioEnabled) {
                stopAudio();
            }
            player.stop();
            player.closePort();
        }
    }

    @Override
    public void decCallBack(DecodeType decodeType, byte[] data, int length, int width, int height, int frameID, int datatime, int gain, int reserve, String tama) {
        if (DecodeType.AUDIO == decodeType) {
            if (audioEnabled && !paused && !muted) {
                // Audio arrives in arbitrary lengths. The queue lets it be played in fixed chunks
                // the size of audioBuffer, and leftover bytes wait for the next call. The loop
                // also ends if stopAudio clears audioEnabled in the meantime.
                audioQeueue.enqueue(data, 0, length);
                while (audioQeueue.dequeueInto(audioBuffer) && audioEnabled)
                    audioCodec.play(audioBuffer, audioBuffer.length);
            }
        } else if (DecodeType.YUV420 == decodeType) {
            if (playing && !paused && renderSurface != null) {
                ByteBuffer yuvData = ByteBuffer.wrap(data);
                renderSurface.feedFrame(yuvData, width, height);
                // The mode check runs only for frames that were actually rendered, so frames
                // arriving while paused do not change the mode.
                selectStreamMode(width, height);
            }
        }

    }

    /**
     * 停止音频 解码器
     */
    public void stopAudio() {
        if (audioEnabled) {
            audioEnabled = false;
            audioCodec.stop();
            // Clearing the queue discards bytes that had not yet made up a full chunk.
            audioQeueue.clear();
        }
    }

    /**
     * 停止录像
     */
    public void stopRecording() {
        if (recording) {
            recording = false;
            player.stopRecord();
        }
    }

    /**
     * 释放解码器
     */
    public void releaseAudio() {
        if (audioCodec != null) {
            audioCodec.release();
        }
    }

    @Override
    public void recCallBack(RecEventType event, long playedFrames, long totalFrames) {
        onRecordFrame(event, playedFrames, totalFrames);
    }
}
