/*
 * Player screen for one channel of a multi-channel device. The caller passes uid, display name and
 * channel through start. handleIntent reads them, then initData looks up the Device, binds it to
 * the single view of the four-way player and picks the first stream index. The buttons record to a
 * file, take a snapshot, open the gallery or switch between two stream indices. Portrait shows the
 * toolbar and controls; landscape hides them and goes full screen. Recording state lives in one
 * flag that toggleRecording flips, and onPause stops any recording in progress.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.media.player.nvr.FourNvrPlayView;
import com.zaldefen.media.player.nvr.NvrPlayerView;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.setting.gallery.GalleryActivityCM;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.NavBarUtil;
import com.zaldefen.ulifeplus.views.VideoQualityView;

/**
 * Receives player callbacks as FourNvrPlayView.PlayListener; of the three callbacks, only
 * onChannelStopped has a body.
 */
public class NvrSinglePlayActivity
        extends BaseActivity<NvrFourPresenter>
        implements FourNvrPlayView.PlayListener {
    @BindView(R.id.nvr_playView)
    FourNvrPlayView mNvrPlayView;
    @BindView(R.id.record_tv)
    TextView mRecordTv;
    @BindView(R.id.speak_tv)
    TextView mSpeakTv;
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.record_tips)
    TextView mRecordTips;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.content_layout)
    RelativeLayout mContentLayout;
    @BindView(R.id.control_layout)
    LinearLayout mControlLayout;
    @BindView(R.id.tv_video_quality)
    VideoQualityView mTvVideoQuality;

    /**
     * Filled by handleIntent from the start extras; uid is also the key for the device lookup and
     * for every saved file path.
     */
    private String uid;
    private String deviceName;
    /**
     * True while a recording runs. toggleRecording takes the old value as its argument and stores
     * the inverse.
     */
    private boolean recording;

    private int camShotSoundId;
    private int recordSoundId;
    private int fwSoundId;
    private int gjSoundId;

    private SoundPool soundPool;
    /**
     * Set when a recording starts and reused when it stops, for the media scan and the toast.
     */
    private String recordPath;
    /**
     * Starts false, so the first channel-stopped callback shows the quality control, the next one
     * hides it, and so on.
     */
    private boolean qualityHidden;
    private int channel;
    private Device device;

    /**
     * The extra keys here must match the ones read in handleIntent.
     */
    public static void start(Context c, String uid, String devName, int channel) {
        Intent intent = new Intent(c, NvrSinglePlayActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("deviceName", devName);
        intent.putExtra("channel", channel);
        c.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nvr_single;
    }

    @Override
    protected void handleIntent(Intent intent) {
        uid = intent.getStringExtra("uid");
        deviceName = intent.getStringExtra("deviceName");
        // Falls back to channel 0 when the extra is absent.
        channel = intent.getIntExtra("channel", 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText(deviceName);
        // The same Device object is bound at slot 0 here and rebound on every quality switch.
        device = DeviceManager.getInstance().findDevice(uid);
        mNvrPlayView.getSingleView()
                    .bindDevice(device, 0);
        // Starts on index channel + 4, so channel 2 gives 6. The quality toggle relies on this
        // start, because lowQuality begins as true.
        mNvrPlayView.streamIndex = channel + 4;
        mNvrPlayView.setDevPlayListener(this);
        mNvrPlayView.setOneScreenType(device);
        // The pool plays up to 10 streams at once on the music stream; each load returns an ID
        // that is later passed to play.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        camShotSoundId = soundPool.load(this, R.raw.cam_shot, 1);
        recordSoundId = soundPool.load(this, R.raw.record, 1);
        fwSoundId = soundPool.load(this, R.raw.fw, 1);
        gjSoundId = soundPool.load(this, R.raw.gj, 1);
        // Applies the layout for the orientation at creation, because onConfigurationChanged
        // covers only later changes.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            showControls();
        } else {
            hideControls();
        }
    }

    /**
     * The argument is the state before the tap: true stops the running recording and false starts
     * a new one. The same sound plays in both directions, and afterwards the field holds the
     * inverse of the argument.
     */
    private void toggleRecording(boolean recording) {
        if (recording) {
            mRecordTips.clearAnimation();
            mRecordTips.setVisibility(View.GONE);
            // Recording is stopped first, then the file goes to the media scan and its path is
            // shown.
            mNvrPlayView.getSingleView()
                        .stopRecording();
            soundPool.play(recordSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            FileUtils.scanFile(this, recordPath);
            showToast(getString(R.string.save_video_path) + recordPath);
            mRecordTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.record_select, 0, 0);
        } else {
            // Blinking indicator: alpha runs from 1 to 0.1 over 1.5 s, reverses each cycle and
            // repeats forever; clearAnimation on stop ends it.
            AlphaAnimation anim = new AlphaAnimation(1, 0.1f);
            anim.setDuration(1500);
            anim.setRepeatCount(-1);
            anim.setRepeatMode(Animation.REVERSE);
            mRecordTips.startAnimation(anim);
            mRecordTips.setVisibility(View.VISIBLE);
            soundPool.play(recordSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            mRecordTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_record_pressed, 0, 0);
            // Each recording gets a new path built from the logged-in user name and the device
            // uid.
            recordPath = FileUtils.getRecordFilePath(UlifeplusApp.instance.userInfo.userName, uid);
            mNvrPlayView.getSingleView()
                        .startRecording(recordPath);
        }
        // Stores the inverse of the argument, so callers must pass the current field value.
        this.recording = !recording;
    }

    @Override
    public void onChannelStatus(String u, int channelStatus) {

    }

    @Override
    public void onChannelStarted(NvrPlayerView nvrPlayerView) {

    }

    /**
     * Each stop callback flips the quality control between visible and gone, tracked by
     * qualityHidden.
     */
    @Override
    public void onChannelStopped(NvrPlayerView nvrPlayerView) {
        if (qualityHidden) {
            mTvVideoQuality.setVisibility(View.GONE);
        } else {
            mTvVideoQuality.setVisibility(View.VISIBLE);
        }
        qualityHidden = !qualityHidden;
    }

    /**
     * One handler for all four buttons, dispatched by view id.
     */
    @OnClick({ R.id.record_tv, R.id.speak_tv, R.id.phone_tv, R.id.tv_video_quality })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.record_tv:
                toggleRecording(recording);
                break;

            case R.id.speak_tv:
                // Snapshot button: it requests a fresh file path, plays the shutter sound, saves
                // the frame, then scans the file and shows its path.
                String picPath = FileUtils.getSnapshotPath(UlifeplusApp.instance.userInfo.userName, uid);
                soundPool.play(camShotSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                mNvrPlayView.getSingleView()
                            .takeSnapshot(picPath);
                FileUtils.scanFile(NvrSinglePlayActivity.this, picPath);
                showToast(getString(R.string.save_pic_path) + picPath);
                break;

            case R.id.tv_video_quality:
                // Each switch rebinds the device and moves between stream index channel and
                // channel + 4. With channel 1 the index starts at 5; the first tap sets quality 1
                // and index 1, and the second tap sets quality 0 and index 5. setSingleStreamType
                // receives the index that was active before the switch.
                if (lowQuality) {
                    mTvVideoQuality.setVideoQuality(1);
                    mNvrPlayView.setSingleStreamType(mNvrPlayView.streamIndex);
                    mNvrPlayView.getSingleView()
                                .bindDevice(device, 0);
                    mNvrPlayView.streamIndex = channel;
                    mNvrPlayView.setSingleStreamIndex(channel);

                } else {
                    mTvVideoQuality.setVideoQuality(0);
                    mNvrPlayView.setSingleStreamType(mNvrPlayView.streamIndex);
                    mNvrPlayView.getSingleView()
                                .bindDevice(device, 0);
                    mNvrPlayView.streamIndex = channel + 4;
                    mNvrPlayView.setSingleStreamIndex(channel + 4);
                }
                lowQuality = !lowQuality;
                break;

            case R.id.phone_tv:
                GalleryActivityCM.startGallery(NvrSinglePlayActivity.this, uid);
                break;
        }
    }

    /**
     * Starts true to match the channel + 4 index chosen in initData; it flips after every quality
     * tap.
     */
    private boolean lowQuality = true;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showControls();
        } else {
            hideControls();
        }
    }

    /**
     * Portrait layout: toolbar and control bar visible, full screen off.
     */
    private void showControls() {
        mToolBar.setVisibility(View.VISIBLE);
        mControlLayout.setVisibility(View.VISIBLE);
        NavBarUtil.setFullScreen(false, NvrSinglePlayActivity.this);
    }

    /**
     * Landscape layout: full screen on, with the toolbar and control bar removed from the layout
     * through GONE.
     */
    private void hideControls() {
        NavBarUtil.setFullScreen(true, NvrSinglePlayActivity.this);
        mToolBar.setVisibility(View.GONE);
        mControlLayout.setVisibility(View.GONE);
    }

    /**
     * Leaving the screen ends an active recording, which saves and scans its file, so recording
     * does not continue past a pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (recording) {
            toggleRecording(recording);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
