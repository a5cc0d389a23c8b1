/*
 * Plays back one recorded file from an NVR device. The launch method packs the file name, the
 * start and end labels and the length into an Intent, and handleIntent unpacks them. initData
 * wires a GL surface, an NvrStreamDecoder and the device connection, then asks the device to start
 * playback; the startRecPlay reply reaches onDevResult, which calls requestRecStream. After that
 * the decoder reports timestamps that drive the seek bar and currentSeconds, and a background
 * thread posts a message each second so timeHandler can print currentSeconds on the main thread.
 * Pause, resume, seek and teardown are all sent as recStreamCtrl commands, and the playing and
 * paused flags track what was last sent.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obravia.avplayer.surface.GLFrameSurface;
import com.obravia.avplayer.surface.VideoRenderer;
import com.obravia.avplayer.types.RecEventType;
import com.obravia.platform.device.callback.DevConnListener;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.RecStreamCtrlResult;
import com.zaldefen.media.player.nvr.NvrStreamDecoder;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.TimeUtils;

import java.util.TimeZone;

public class BackPlayActivity extends BaseActivity implements DevConnListener {

    private String deviceId;
    private Device device;
    private String fileName;
    private String startTime;
    private String endTime;
    /**
     * Recording length as passed by the caller; initData divides it by 1000 for the seek bar
     * maximum, the same division onStreamInfo applies to decoder timestamps.
     */
    private int length;

    private GLFrameSurface glSurface;
    private VideoRenderer videoRenderer;
    private NvrStreamDecoder decoder;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.play_img)
    ImageView mPlayImg;
    @BindView(R.id.photo_img)
    ImageView mPhotoImg;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    /**
     * Starts false, so the first tap on play_img takes the second branch and sends code 0;
     * onViewClicked flips it after each tap and a successful type-6 control reply resets it to
     * false.
     */
    private boolean playing;
    private SoundPool soundPool;
    private int cameraShotSoundId;
    @BindView(R.id.play_time)
    TextView mPlayTime;
    /**
     * Last whole-second position reported by onStreamInfo, read once a second by timeHandler.
     */
    private int currentSeconds;
    private Thread progressThread;
    private boolean finished;
    private boolean paused;

    /**
     * Starts BackPlayActivityCM, not this class, with extras under the same keys that handleIntent
     * reads back.
     */
    public static void launch(Context context, String deviceId, String fileName, String startTime,
                              String endtime, int length) {
        Intent intent = new Intent(context, BackPlayActivityCM.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("fileName", fileName);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endtime);
        intent.putExtra("length", length);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_back_play;
    }

    public void initSurface(Context context) {
        // The guard makes repeated calls reuse the first surface and renderer.
        if (glSurface == null) {
            glSurface = new GLFrameSurface(context);
            RelativeLayout.LayoutParams mlp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            glSurface.setLayoutParams(mlp);
            // Index 0 places the surface before the other children of the root view.
            mRootView.addView(glSurface, 0);
            glSurface.setEGLContextClientVersion(2);
            // videoRenderer must exist before initData calls decoder.bindSurface, which is why
            // initData calls initSurface first.
            videoRenderer = new VideoRenderer(glSurface);
            glSurface.setRenderer(videoRenderer);
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        fileName = intent.getStringExtra("fileName");
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
        // A missing length defaults to 0, giving a seek bar max of 0; the seek handler's Math.max
        // keeps that from dividing by zero.
        length = intent.getIntExtra("length", 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleRes(R.string.string_playback);
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        cameraShotSoundId = soundPool.load(this, R.raw.cam_shot, 1);

        mTimeTv.setText(startTime + "-" + endTime);


        // Integer division drops the remainder: a length of 125500 gives a max of 125.
        mSeekBar.setMax(length / 1000);
        // The result of findDevice is used without a null check, so the device must already be
        // known to DeviceManager.
        device = DeviceManager.getInstance().findDevice(deviceId);
        // Registering before startRecPlay is sent lets its reply reach onDevResult, which then
        // issues requestRecStream.
        device.getConnection().addDevConnListener(this);

        // The timer thread loops until onDestroy clears timerRunning.
        progressThread = new Thread(timerTask);
        progressThread.start();
        decoder = new NvrStreamDecoder() {
            @Override
            public void onStreamReady() {

            }

            @Override
            public void onStreamModeChanged(int streamId) {

            }

            @Override
            public void onRecordFrame(RecEventType frameType, long frameTime, long triggerTime) {

            }

            @Override
            public void onStreamInfo(int timestamp) {
                // A negative timestamp leaves the seek bar and currentSeconds unchanged.
                if (timestamp < 0)
                    return;
                // Example: a timestamp of 45678 yields 45, matching the seek bar's whole-second
                // scale.
                int seconds = timestamp / 1000;
                mSeekBar.setProgress(seconds);
                currentSeconds = seconds;
            }
        };
        initSurface(this);
        // The decoder draws into the renderer that initSurface created; 8 is the same first
        // argument that every recStreamCtrl and requestRecStream call here passes.
        decoder.bindSurface(videoRenderer, 8);
        decoder.resetFirstFrame();
        // Playback on the decoder is started before the device is asked to stream, so the decoder
        // is already running when data arrives.
        decoder.startPlayback();
        device.getConnection().startRecPlay(fileName, decoder);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Converts seconds back to length units: with a length of 3600000, a max of 3600
                // and a progress of 1800, the value is 3600000*1800/3600 = 1800000. The long cast
                // keeps 3600000*1800 from overflowing an int, and Math.max avoids division by zero
                // when length is under 1000.
                device.getConnection().recStreamCtrl(8, 2, (int) ((long) length * seekBar.getProgress() / Math.max(1, seekBar.getMax())));
            }
        });
    }

    @Override
    public void onDevResult(String imei, DevResult result) {
        DevResult.DevCmd cmd = result.getDevCmd();
        if (cmd == DevResult.DevCmd.startRecPlay) {
            // Current time in whole seconds since the epoch, truncated to an int.
            int time = (int) (System.currentTimeMillis() / 1000);
            // Hour offset from UTC shifted by 24 so it stays positive: UTC+8 gives 32 and UTC-5
            // gives 19, while UTC+5:30 truncates to 29. getRawOffset leaves out daylight saving.
            int timeZone = (int) (24 + TimeZone.getDefault().getRawOffset() / (60 * 60 * 1000));
            device.getConnection().requestRecStream(8, time, timeZone, decoder);//请求播放
        } else if (cmd == DevResult.DevCmd.recStreamCtrl) {
            RecStreamCtrlResult controlResult = (RecStreamCtrlResult) result;
            int resultCode = controlResult.getResultCode();
            int recCtrType = controlResult.getRecCtrType();
            // Only control type 7 with result code 0 marks playback finished and pins the seek bar
            // to its end.
            if (recCtrType == 7) {
                if (resultCode == 0) {
                    finished = true;
                    mSeekBar.setProgress(mSeekBar.getMax());
                }
            }
            // A successful type-6 reply clears both flags and shows pause_select, so the next
            // play_img tap takes the code-0 branch again.
            if (recCtrType == 6) {
                if (resultCode == 0) {
                    paused = false;
                    playing = false;
                    mPlayImg.setBackgroundResource(R.drawable.pause_select);
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener first stops further onDevResult calls while the connection is torn
        // down.
        device.getConnection().removeDevConnListener(this);
        device.getConnection().stopRecPlay(decoder);
        // Control code 3 is sent after stopRecPlay, with the same first argument 8.
        device.getConnection().recStreamCtrl(8, 3, 0);
        decoder.releaseAudio();
        running = false;
        timerRunning = false;
        // Interrupting wakes the timer thread from sleep; the InterruptedException is caught, and
        // the loop then sees timerRunning as false and exits.
        progressThread.interrupt();
        decoder.stopPlayback();
    }

    @OnClick({R.id.photo_img, R.id.play_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play_img:
                // With playing true, the tap sends code 1, the same code onResume uses to continue
                // after a background pause.
                if (playing) {//开始
                    paused = false;
                    mPlayImg.setBackgroundResource(R.drawable.pause_select);
                    device.getConnection().recStreamCtrl(8, 1, 0);
                } else {//暂停
                    paused = true;
                    mPlayImg.setBackgroundResource(R.drawable.play_select);
                    device.getConnection().recStreamCtrl(8, 0, 0);
                }
                playing = !playing;
                break;
            case R.id.photo_img:
                //截图
                String picPath = FileUtils.getSnapshotPath(UlifeplusApp.instance.userInfo.userName, deviceId);
                // The shutter sound plays before the snapshot call; the path is built from the
                // current user name and the device id.
                soundPool.play(cameraShotSoundId, 1, 1, 0, 0, 1);
                decoder.takeSnapshot(picPath);

                FileUtils.scanFile(this, picPath);//添加图库

                // The toast shows the full saved path.
                showToast(getString(R.string.save_pic_path) + picPath);
                break;
        }
    }

    private boolean running = false;

    private boolean timerRunning = true;
    /**
     * Created with the activity on the main thread, so handleMessage runs there and may update
     * mPlayTime; the message's what value is not checked.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (finished){

            }
            mPlayTime.setText(TimeUtils.formatDuration(currentSeconds));
        }
    };
    /**
     * Sleeps before each post, so the first time update appears one second after the thread
     * starts.
     */
    Runnable timerTask = new Runnable() {
        public void run() {
            while (timerRunning) {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = 1;
                    timeHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Going to the background always sends code 0 and sets paused, leaving playing untouched.
        mPlayImg.setBackgroundResource(R.drawable.play_select);
        device.getConnection().recStreamCtrl(8, 0, 0);
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // paused is set both by a user pause in onViewClicked and by onPause, so either one leads
        // to code 1 being sent here.
        if (paused) {
            paused = false;
            mPlayImg.setBackgroundResource(R.drawable.pause_select);
            device.getConnection().recStreamCtrl(8, 1, 0);
        }
    }
}
