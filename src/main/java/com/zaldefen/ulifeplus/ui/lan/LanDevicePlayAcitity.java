/*
 * Plays a LAN device's live stream. initData initializes the player library, opens a player port
 * that decodes to YUV420 and reports back to this activity, then starts the audio player and asks
 * the connection of the static currentDevice to deliver frames here. Each received frame gets a
 * header prepended and is fed to the port. Decoded audio goes to the AudioPlayer and decoded
 * pictures go to the VideoView. onDestroy stops the stream, saves a capture and releases
 * everything.
 */
package com.zaldefen.ulifeplus.ui.lan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obravia.avplayer.PlayerPort;
import com.obravia.avplayer.jni.AvPlayerCodec;
import com.obravia.avplayer.types.BufferType;
import com.obravia.avplayer.types.DecodeType;
import com.obravia.avplayer.types.RecEventType;
import com.zaldefen.lan.LanConnection;
import com.zaldefen.lan.LanDevice;
import com.zaldefen.lan.callback.OnAvFrameCallback;
import com.zaldefen.lan.entity.AvFrame;
import com.zaldefen.media.player.AudioPlayer;
import com.zaldefen.media.player.stream.FrameHeaderBuilder;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.FileUtils;

import ulife.zaldefen.com.loglib.AppLogger;

public class LanDevicePlayAcitity extends BaseActivity implements AvPlayerCodec.OnDecCallBack, AvPlayerCodec.OnRecCallBack, OnAvFrameCallback {
    private PlayerPort avPlayer;
    /**
     * Sizes written into each frame header; they start at these defaults and are replaced by the
     * size of each decoded picture in decCallBack.
     */
    private int videoWidth = 320;
    private int videoHeight = 640;
    @BindView(R.id.video_view)
    VideoView mVideoView;
    private AudioPlayer audioPlayer;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    private String deviceId;
    private String deviceType;
    /**
     * Set by LanDevicesActivity before this screen starts and cleared in that activity's
     * onDestroy; while it is null, no stream is started or stopped here.
     */
    public static LanDevice currentDevice;

    /**
     * Prepends the header built from the frame and the last decoded size, then copies the payload
     * with its length clamped to 0..buf.length. For example, a length of 5000 with a 4096-byte buf
     * copies 4096 bytes, and a negative length copies nothing. The method is synchronized, so
     * calls from different threads run one at a time.
     */
    private synchronized void putVideoFrame(AvFrame frame, int frameRate, byte[] buf, int length, boolean enableSvc, boolean keyframe) {
        byte[] addData = FrameHeaderBuilder.buildHeader(frame, videoWidth, videoHeight);
        int payloadLen = Math.max(0, Math.min(length, buf.length));
        byte[] videoRraw = new byte[addData.length + payloadLen];
        System.arraycopy(addData, 0, videoRraw, 0, addData.length);
        System.arraycopy(buf, 0, videoRraw, addData.length, payloadLen);
        avPlayer.putFrame(videoRraw, videoRraw.length, 1);
    }

    /**
     * Audio output starts before the stream is requested; frames then arrive in onAvFrame.
     */
    private void startLanVideo() {
        audioPlayer.start();
        if (currentDevice != null) {
            LanConnection conn = currentDevice.getConnection();
            conn.startVideo(this);
            conn.setVideoQuality(1);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_landeviceplay;
    }

    @Override
    protected void handleIntent(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceType = intent.getStringExtra("deviceType");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(deviceType);
        mTextTitle.setVisibility(View.VISIBLE);
        // Library init must come before initPlayer; onDestroy undoes it with PlayerPort.unInit
        // after the port is closed.
        PlayerPort.init();
        initPlayer();
        startLanVideo();
    }

    public void initPlayer() {
        this.audioPlayer = new AudioPlayer();
        this.avPlayer = new PlayerPort();
        this.avPlayer.openPort();
        this.avPlayer.setDecodeType(DecodeType.YUV420);
        this.avPlayer.setBuffSize(BufferType.StreamCache, UlifeplusApp.timeoutSeconds, 204800);
        this.avPlayer.setOnDecCallBack(this);
        this.avPlayer.setOnRecCallBack(this);
        this.avPlayer.play(0);
    }

    /**
     * Receives decoded output. Audio samples are queued whole, using the array length rather than
     * size. YUV420 pictures update the stored size and are drawn. Any other type is ignored.
     */
    @Override
    public void decCallBack(DecodeType enumDecType, byte[] YUVData, int size, int nWidth, int nHeight, int nFrameCount, int n, int n2, int n3, String userData) {
        if (DecodeType.AUDIO == enumDecType) {
            this.audioPlayer.enqueue(YUVData, YUVData.length);
            AppLogger.log("LanDevicePlay", "DecCode  AudioData:");
        } else if (DecodeType.YUV420 == enumDecType) {
            AppLogger.log("LanDevicePlay", "DecCode  width*height:" + nWidth + "*" + nHeight);
            this.videoWidth = nWidth;
            this.videoHeight = nHeight;
            mVideoView.renderFrame(YUVData, nWidth, nHeight);
        }
    }

    @Override
    public void recCallBack(RecEventType enumEvt, long ptsSecond, long ptsMilliSecond) {
    }

    /**
     * Stops delivery to this callback and releases the connection; currentDevice itself stays set.
     */
    public void stopLanVideo() {
        if (currentDevice != null) {
            LanConnection conn = currentDevice.getConnection();
            conn.stopVideo(this);
            conn.release();
        }

    }

    @Override
    public void onAvFrame(AvFrame frame) {
        // Null frames and empty payloads are dropped before they reach the player.
        if (frame == null || frame.data.length == 0) {
            return;
        }
        putVideoFrame(frame, frame.dwFrameRate, frame.data, frame.dataLen, true, frame.nIFrame);
    }

    @Override
    protected void onDestroy() {
        stopLanVideo();
        // The stream is stopped first. The capture is then written to the same per-device path
        // that LanDevicesActivity loads as the list thumbnail, after which the player, view and
        // audio are released.
        this.avPlayer.capture(FileUtils.getCapturePath("LanDevices", deviceId));
        this.avPlayer.stop();
        this.avPlayer.closePort();
        mVideoView.release();
        audioPlayer.stop();
        audioPlayer.release();
        PlayerPort.unInit();
        super.onDestroy(); // last: it unbinds the views used above
    }
}
