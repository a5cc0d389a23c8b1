/*
 * Plays one NVR device channel in a black RelativeLayout and keeps integer video, audio, record
 * and talk status codes that decide which public calls may act. bindDevice must run first. It
 * stores the device's connection, registers this view for device results, and creates the
 * NvrStreamDecoder whose callbacks update the video status and feed the abstract hooks.
 * playHistory and playReplay create the GL surface, bind the decoder to its renderer and either
 * request a stream or connect first; restartStream, stopRecording and release tear this down. One
 * Handler carries heartbeat messages and a delayed status check shown through the PlayerOverlay,
 * while surface gestures become onSwipe, onSingleTap and onDoubleTap calls.
 */
package com.zaldefen.media.player.nvr;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.obravia.avplayer.surface.GLFrameSurface;
import com.obravia.avplayer.surface.VideoRenderer;
import com.obravia.avplayer.types.RecEventType;
import com.obravia.platform.device.callback.DevConnListener;
import com.obravia.platform.device.connection.DeviceConnection;
import com.obravia.platform.device.result.ConnectResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.media.player.overlay.PlayerOverlay;
import com.zaldefen.media.player.talk.TalkPlayer;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.entity.UserInfo;
import com.zaldefen.ulifeplus.util.FileUtils;

import java.util.TimeZone;

/**
 * 播放窗口基类
 */
public abstract class NvrPlayerView extends RelativeLayout implements DevConnListener{
    private Context context;
    private Handler handler;
    private Device device;
    private DeviceConnection connection;
    /**
     * Null until bindDevice runs. It is the stream listener handed to the connection, and
     * snapshots, recording and audio go through it.
     */
    private NvrStreamDecoder connectListener;


    private GLFrameSurface surface;

    private VideoRenderer renderer;

    private TalkPlayer controller;
    /**
     * Last current position reported by onRecordFrame; startRecording and stopRecording reset it
     * to 0.
     */
    private long position;
    private int channel;

    /**
     * Last value from onStreamModeChanged, kept public so subclasses and callers can read it after
     * onProgress.
     */
    public int progress;

    private GestureDetector.SimpleOnGestureListener gestureListener;

    /**
     * setScreenType overwrites this; a value of 10 on a live stream triggers setStreamQuality(1).
     */
    private int screenType = 11;
    /**
     * ready and running together gate the heartbeat in the handler; running also decides whether
     * the heartbeat re-posts itself.
     */
    private boolean ready;
    private boolean running;

    /**
     * 0x14 is 20. bindDevice resets it to 20, onStreamReady sets 22, and the delayed message
     * changes 20 to 24; snapshots, recording and screen type checks act only at 22.
     */
    private int videoStatus = 0x14;
    /**
     * 0x1f is 31; stopAudio acts only at 30 and puts it back to 31.
     */
    private int audioStatus = 0x1f;
    /**
     * 0x29 is 41. startRecording moves 41 to 40 and stopRecording moves 40 back, so the two calls
     * must alternate.
     */
    private int recordStatus = 0x29;
    private int talkStatus = 0X35;
    private final int heartbeatInterval = 15000;
    /**
     * Message codes for the handler; they must stay distinct so the two branches in handleMessage
     * can tell them apart.
     */
    private int heartbeatWhat = -1001;
    private int reconnectWhat = 0xFFFFFC18;

    private PlayerOverlay stateController;

    public NvrPlayerView(Context context) {
        super(context);
        this.handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {


                // The heartbeat is sent only when running, ready and bound. It re-posts every 15 s
                // while running, so release clearing running and removing the message ends the
                // loop.
                if (msg.what == heartbeatWhat) {
                    if ((NvrPlayerView.this.running) && (NvrPlayerView.this.ready) && (NvrPlayerView.this.connection != null)) {
                        NvrPlayerView.this.connection.sendHeartbeat(0);
                    }
                    if (NvrPlayerView.this.running) {
                        NvrPlayerView.this.handler.sendEmptyMessageDelayed(NvrPlayerView.this.heartbeatWhat, 15000L);
                    }
                } else {
                    if (msg.what == NvrPlayerView.this.reconnectWhat) {
                        // The move from 20 to 24 happens only if the stream has not become ready
                        // (22) first, so a stream that starts in time is not overwritten.
                        if (NvrPlayerView.this.videoStatus ==  20){
                        NvrPlayerView.this.videoStatus = 24;
                        NvrPlayerView.this.stateController.setStatus(NvrPlayerView.this.videoStatus);
                        }
                    }
                }

            }
        };
        setup(context);
    }

    private void setup(Context context) {
        this.context = context;
        setBackgroundColor(0xff000000);
        // delayRunnable runs after 8000 ms and posts reconnectWhat 500 ms later, so the status
        // check at 80 runs about 8.5 s after construction.
        handler.postDelayed(delayRunnable, 8000);
        gestureListener = new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onDown(MotionEvent e)
            {
                // GestureDetector delivers later events such as flings and taps only if onDown
                // returns true.
                return true;
            }



            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
            {
                // Example: a drag from (100,100) to (180,70) gives diffX 80 and diffY -30, so it
                // is horizontal and reports onSwipe direction 3; right is 3, left 2, down 1, up 0.
                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();

                float absDiffX = Math.abs(diffX);
                float absDiffY = Math.abs(diffY);
                // Horizontal wins when both distances are equal, and a swipe needs at least 50 px
                // along its dominant axis.
                if ((absDiffX >= absDiffY) && (absDiffX >= 50.0F)) {
                    if (diffX > 0.0F) {
                        NvrPlayerView.this.onSwipe(NvrPlayerView.this, 3);
                    } else {
                        NvrPlayerView.this.onSwipe(NvrPlayerView.this, 2);
                    }
                    return true;
                }
                if ((absDiffY > absDiffX) && (absDiffY >= 50.0F)) {
                    if (diffY > 0.0F) {
                        NvrPlayerView.this.onSwipe(NvrPlayerView.this, 1);
                    } else {
                        NvrPlayerView.this.onSwipe(NvrPlayerView.this, 0);
                    }
                    return true;
                }
                // Shorter flings are still consumed but report no swipe.
                return true;
            }
            public boolean onSingleTapConfirmed(MotionEvent e)
            {
                NvrPlayerView.this.onSingleTap(NvrPlayerView.this);
                return true;
            }

            public boolean onDoubleTap(MotionEvent e)
            {
                NvrPlayerView.this.onDoubleTap(NvrPlayerView.this);
                return true;
            }

        };
        // The overlay shares this view's handler and shows videoStatus. Its retry stops the
        // stream, waits 1 s, then restarts replay on the stored channel.
        this.stateController = new PlayerOverlay(this.context, this, this.handler)   {
            @Override
            public void onCameraOn()
            {
            }

            @Override
            public void onRetry() {
                NvrPlayerView.this.reconnect(NvrPlayerView.this.channel);
                try
                {
                    Thread.sleep(1000L);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                NvrPlayerView.this.playReplay(NvrPlayerView.this.channel);
            }

            @Override
            public void onAddDevice() {
            }

            @Override
            public void onDeleteDevice() {
            }
        };
        this.stateController.setStatus(videoStatus);

    }

    Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            NvrPlayerView.this.handler.sendEmptyMessageDelayed(NvrPlayerView.this.reconnectWhat, 500L);
        }
    };

    public void createSurface() {
        // The surface is created once and reused until removeSurface clears the field.
        if (surface == null) {
            surface = new GLFrameSurface(context);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            surface.setLayoutParams(param);
            // The GL ES 2 client version has to be set before setRenderer.
            surface.setEGLContextClientVersion(2);
            renderer = new VideoRenderer(surface);
            surface.setRenderer(renderer);
            surface.setOnGestureListener(gestureListener);
            // Index 0 places the surface behind every other child, so overlay views draw on top.
            addView(surface, 0);
        }
    }



    public void restartStream(int channel) {
        if (connection == null) {
            return;
        }
        // A live stream (22) is snapshotted before stopping. The path key joins device id and
        // channel as a string, e.g. "ABC" and 1 give "ABC1", and "examplecam" stands in when no
        // user is signed in.
        if (videoStatus == 22) {
            UserInfo user=null;
            if(UlifeplusApp.instance.userInfo!=null){
                user=UlifeplusApp.instance.userInfo;
            }
            String recordPath = FileUtils.getDevicePath(user==null?"examplecam":user.userName, connection.getDeviceId()+channel);
            takeSnapshot(recordPath);
        }
        // stopVideo is sent only to a connected device, but the decoder's playback is stopped in
        // every case.
        if (connection.isConnected()) {
            connection.stopVideo(channel, connectListener);
        }
        connectListener.stopPlayback();
    }

    public abstract void onDoubleTap(NvrPlayerView playerView);

    public abstract void onSwipe(NvrPlayerView playerView, int direct);

    public abstract void notifyDevResult(NvrPlayerView playerView, final DevResult devResult);

    public abstract void onStreamReady(NvrPlayerView playerView, boolean ready);


    public void bindDevice(Device device, int channel) {
        this.device = device;
        this.connection = this.device.getConnection();
        this.channel = channel;
        this.connection.addDevConnListener(this);
        // Decoder callbacks store state here and post the abstract hooks with View.post, so
        // subclasses receive them on the UI thread.
        connectListener = new NvrStreamDecoder() {
            @Override
            public void onStreamReady() {
                NvrPlayerView.this.videoStatus = 22;
                NvrPlayerView.this.stateController.setStatus(NvrPlayerView.this.videoStatus);
                NvrPlayerView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        NvrPlayerView.this.onStreamReady(NvrPlayerView.this, true);
                    }
                });
            }

            @Override
            public void onRecordFrame(RecEventType wait, long curPos, long maxPos) {
                NvrPlayerView.this.position = curPos;
            }

            @Override
            public void onStreamModeChanged(final int value) {
                NvrPlayerView.this.progress  = value;
                NvrPlayerView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        NvrPlayerView.this.onProgress(NvrPlayerView.this, value);
                    }
                });

            }

            @Override
            public void onStreamInfo(int mode) {

            }
        };
        // Rebinding resets video to 20 and audio to 31, so the view starts again from the waiting
        // state.
        this.videoStatus = 20;
        this.audioStatus = 31;
    }

    public abstract void onSingleTap(NvrPlayerView playerView);

    public abstract void onProgress(NvrPlayerView playerView, int progress);

    @Override
    public void onDevResult(String deviceId, DevResult devResult) {
        // Results for other devices are ignored. Every result for the bound device reaches
        // notifyDevResult after the branches below.
        if (connection == null || !TextUtils.equals(connection.getDeviceId(), deviceId)) {
            return;
        }
        DevResult.DevCmd cmd = devResult.getDevCmd();
        if (DevResult.DevCmd.connect == cmd) {
            // A connect result clears the decoder's first-frame state so the next frame is treated
            // as the first again.
            if ( connectListener != null )
                connectListener.resetFirstFrame();
            if (((ConnectResult) devResult).getConnectStatus() == 0) {

            }
        } else if ((DevResult.DevCmd.getDevChnNum == cmd) || (DevResult.DevCmd.startVideo == cmd) ){

        } else if ((DevResult.DevCmd.stopVideo == cmd) || (DevResult.DevCmd.getDevCapability == cmd) ){

        } else if(DevResult.DevCmd.getDevTemperature == cmd){

        }
        notifyDevResult(this, devResult);
    }

    public boolean startRecording(String recordPath) {
        position = 0;
        // Recording starts only when none is running (41) and the stream is live (22); otherwise
        // false is returned, though position was already reset.
        if ((recordStatus == 41) && (videoStatus == 22)) {
            recordStatus = 40;
            connectListener.startRecording(recordPath);
            return true;
        }
        return false;
    }

    public void removeSurface() {
        if (surface != null) {
            removeView(surface);
        }
        this.surface = null;
    }

    public void playHistory(int channel) {
        if (connection == null) {
            return;
        }
        // Surface and renderer must exist before bindSurface. With a live connection the NVR
        // stream is requested in mode 0x01; otherwise the connection is opened, and the decoder
        // starts playback either way.
        createSurface();
        connectListener.bindSurface(renderer, channel);
        connectListener.setMirror(true);
        connectListener.resetFirstFrame();
        if (connection.isConnected()) {
            long timeStamp = System.currentTimeMillis() / 1000;
            long offset = TimeZone.getDefault().getRawOffset();
            // time zone in whole hours, shifted by 24 to stay positive
            int tzUint = (int) (offset / 3600000) + 24;
            // For UTC+8, 28800000 ms / 3600000 is 8, so tzUint is 32; UTC-5 gives 19, and a +5:30
            // zone truncates to 5, giving 29. getRawOffset leaves out daylight saving.
            connection.startNvrVideo(channel, 0x01, tzUint, connectListener);
        } else {
            connection.connect(0);
        }
        connectListener.startPlayback();
    }

    public boolean takeSnapshot(String filePath) {
        // Snapshots are taken only while the stream is live (22); the return value says whether
        // one was requested.
        if (videoStatus == 22) {
            connectListener.takeSnapshot(filePath);
            return true;
        }
        return false;
    }

    public void stopAudio() {
        if (connection == null) {
            return;
        }
        // Both the device and the decoder audio are stopped, but only when audioStatus is 30.
        if (audioStatus == 30) {
            audioStatus = 31;
            connection.stopAudio(0);
            connectListener.stopAudio();
        }
    }

    public void playReplay(int channel) {
        if (connection == null) {
            return;
        }
        // Same sequence as playHistory, except the NVR stream mode sent is 4.
        createSurface();
        connectListener.bindSurface(renderer, channel);
        connectListener.setMirror(true);
        connectListener.resetFirstFrame();
        if (connection.isConnected()) {
            long timeStamp = System.currentTimeMillis() / 1000;
            long offset = TimeZone.getDefault().getRawOffset();
            // time zone in whole hours, shifted by 24 to stay positive
            int tzUint = (int) (offset / 3600000) + 24;
            connection.startNvrVideo(channel, 4, tzUint, connectListener);
        } else {
            connection.connect(0);
        }
        connectListener.startPlayback();
    }

    public void reconnect(int channel) {
        restartStream(channel);
    }

    public boolean stopRecording() {
        position = 0;
        if (recordStatus == 40) {
            connectListener.stopRecording();
            recordStatus = 41;
            return true;
        }
        return false;
    }

    public void release(int status) {
        // Heartbeats stop first. Recording and audio are stopped while the decoder is still
        // attached, and nulling connection makes later calls return at their null checks.
        running = false;
        handler.removeMessages(heartbeatWhat);
        if (connection == null) {
            return;
        }
        connection.removeDevConnListener(this);
        stopRecording();
        connection.removeStreamListener(connectListener);
        stopAudio();
        if (this.connectListener != null) {
            this.connectListener.releaseAudio();
        }
        if (this.controller != null) {
            this.controller.release();
        }
        removeSurface();
        device = null;
        connection = null;
    }

    public int getAudioStatus() {
        return audioStatus;
    }

    public Device getDevice() {
        return device;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public int getTalkStatus() {
        return talkStatus;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The surface is resized to the measured size; a zero size, as an UNSPECIFIED spec can
        // give, keeps the previous width or height.
        if (surface != null) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) surface.getLayoutParams();
            if (measureWidth > 0){
                param.width = measureWidth;
            }
            if (measureHeight > 0){
                param.height = measureHeight;
            }
            surface.setLayoutParams(param);
        }
    }

    public void setScreenType(int type) {
        this.screenType = type;
        // This needs a bound device, a live stream and type 10 before it requests quality 1.
        if ((device != null) && (videoStatus == 22) && (screenType == 10) ) {
            setStreamQuality(1);
        }
    }

    public void setStreamQuality(int quality) {
        DeviceConnection session = connection;
    }
}
