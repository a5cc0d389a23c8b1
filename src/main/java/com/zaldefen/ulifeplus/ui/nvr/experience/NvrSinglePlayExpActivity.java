/*
 * Plays one NVR channel full size. It is opened from the four-screen view with uid, name and
 * channel extras, and it takes the device from `NvrFourExpActivity.device`. It offers a recording
 * toggle, a snapshot, a gallery link and a quality switch that moves the stream index between
 * channel + 4 and channel. Each action plays sounds preloaded into a `SoundPool`. The layout
 * follows the current orientation at start and on every configuration change.
 */
package com.zaldefen.ulifeplus.ui.nvr.experience;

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
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.nvr.NvrFourPresenter;
import com.zaldefen.ulifeplus.ui.setting.gallery.GalleryActivityCM;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.NavBarUtil;
import com.zaldefen.ulifeplus.views.VideoQualityView;

/**
 * NVR体验单路播放
 */
public class NvrSinglePlayExpActivity extends BaseActivity<NvrFourPresenter> {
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
    @BindView(R.id.tv_video_quality)
    VideoQualityView mTvVideoQuality;
    @BindView(R.id.control_layout)
    LinearLayout mControlLayout;
    /**
     * Taken from `NvrFourExpActivity`'s static field, so it is null when that field was never set.
     */
    private Device device;
    private String uid;
    private String deviceName;
    /**
     * Defaults to 0 when the extra is missing.
     */
    private int channel;
    /**
     * Flipped by every `setRecording` call; `onPause` uses it to stop a recording that is still
     * running.
     */
    private boolean recording;
    private SoundPool soundPool;
    private int camShotSoundId;
    private int recordSoundId;
    private int fwSoundId;
    private int gjSoundId;
    private String recordFilePath;
    /**
     * True while `streamIndex` is channel + 4, which is the starting value. Each quality tap flips
     * it along with the index.
     */
    private boolean highQuality = true;

    /**
     * The extra keys here must match the ones read in `handleIntent`.
     */
    public static void start(Context context, String uid, String deviceName, int channel) {
        Intent intent = new Intent(context, NvrSinglePlayExpActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("channel", channel);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nvr_single_exp;
    }


    @Override
    protected void handleIntent(Intent intent) {
        uid = intent.getStringExtra("uid");
        deviceName = intent.getStringExtra("deviceName");
        channel = intent.getIntExtra("channel", 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText(deviceName);
        device = NvrFourExpActivity.device;
        // Disabled views deliver no clicks, so the record, snapshot and gallery cases of
        // `onViewClicked` run only after these buttons are enabled.
        mRecordTv.setEnabled(false);
        mSpeakTv.setEnabled(false);
        mPhoneTv.setEnabled(false);
        mNvrPlayView.getSingleView().bindDevice(device, 0);
        // For example, channel 2 starts on stream index 6.
        mNvrPlayView.streamIndex = channel + 4;
        mNvrPlayView.setOneScreenType(device);//初始化单路播放

        // The pool allows at most 10 streams at once, played on the music stream. The ids returned
        // by `load` are the handles that `play` uses later.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        camShotSoundId = soundPool.load(this, R.raw.cam_shot, 1);
        recordSoundId = soundPool.load(this, R.raw.record, 1);
        fwSoundId = soundPool.load(this, R.raw.fw, 1);
        gjSoundId = soundPool.load(this, R.raw.gj, 1);

        // The activity can open in either orientation, so the matching layout is applied
        // immediately.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            restorePortraitLayout();
        } else {
            showLandscapeLayout();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            restorePortraitLayout();
        } else {
            showLandscapeLayout();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing true stops the running recording, saves it and clears the flag, so no recording
        // continues while paused.
        if (recording) {
            setRecording(recording);
        }
    }

    @OnClick({R.id.record_tv, R.id.speak_tv, R.id.phone_tv, R.id.tv_video_quality})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.record_tv://录像
                // The current state is passed in: true stops the recording and false starts one.
                setRecording(recording);
                break;
            case R.id.speak_tv://截图
                // The snapshot path is built from the user name and device uid. The media scanner
                // is asked to index the path right after `takeSnapshot` returns.
                String picPath = FileUtils.getSnapshotPath(UlifeplusApp.instance.userInfo.userName, uid);
                soundPool.play(camShotSoundId, 1, 1, 0, 0, 1);
                mNvrPlayView.getSingleView().takeSnapshot(picPath);
                FileUtils.scanFile(this, picPath);
                showToast(getString(R.string.save_pic_path) + picPath);
                break;
            case R.id.phone_tv://相册
                GalleryActivityCM.startGallery(this, uid);
                break;
            case R.id.tv_video_quality://视频画质
                // The stream type is set for the old index, the device is rebound, and then the
                // new index is applied. For channel 1 in high quality: type set for 5, index
                // becomes 1, badge shows 1; the next tap goes back to 5.
                if (highQuality) {
                    mTvVideoQuality.setVideoQuality(1);
                    mNvrPlayView.setSingleStreamType(mNvrPlayView.streamIndex);//单路视频码流设置
                    mNvrPlayView.getSingleView().bindDevice(device, 0);
                    mNvrPlayView.streamIndex = channel;
                    mNvrPlayView.setSingleStreamIndex(channel);
                } else {
                    mTvVideoQuality.setVideoQuality(0);
                    mNvrPlayView.setSingleStreamType(mNvrPlayView.streamIndex);//单路视频码流设置
                    mNvrPlayView.getSingleView().bindDevice(device, 0);
                    mNvrPlayView.streamIndex = channel + 4;
                    mNvrPlayView.setSingleStreamIndex(channel + 4);
                }
                highQuality = !highQuality;
                break;
        }
    }

    /**
     * 设置是否录像
     *
     * @param record true 停止录像，false 开始录像
     */
    private void setRecording(boolean record) {
        // The stop branch saves and reports `recordFilePath` from the last start. If no recording
        // was started, that value is still null.
        if (record) {
            mRecordTips.clearAnimation();
            mRecordTips.setVisibility(View.GONE);
            mNvrPlayView.getSingleView().stopRecording();
            soundPool.play(recordSoundId, 1, 1, 0, 0, 1);
            FileUtils.scanFile(this, recordFilePath);
            showToast(getString(R.string.save_video_path) + recordFilePath);
            mRecordTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.record_select, 0, 0);
        } else {
            // The tip blinks between full and 10% opacity. Each fade lasts 1.5 s and reverses
            // forever until `clearAnimation` runs.
            AlphaAnimation animation = new AlphaAnimation(1, 0.1f);
            animation.setDuration(1500);
            animation.setRepeatCount(-1);
            animation.setRepeatMode(Animation.REVERSE);
            mRecordTips.startAnimation(animation);
            mRecordTips.setVisibility(View.VISIBLE);
            soundPool.play(recordSoundId, 1, 1, 0, 0, 1);
            mRecordTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_record_pressed, 0, 0);
            // Each start builds a new path from the user name and uid, and the stop branch later
            // reuses that path.
            recordFilePath = FileUtils.getRecordFilePath(UlifeplusApp.instance.userInfo.userName, uid);
            mNvrPlayView.getSingleView().startRecording(recordFilePath);
        }
        // Flipped after both branches, so it ends up true after a start and false after a stop.
        recording = !recording;
    }

    /**
     * 恢复竖屏样式
     */
    private void restorePortraitLayout() {
        // Shows the toolbar and controls, then leaves full screen.
        mToolBar.setVisibility(View.VISIBLE);
        mControlLayout.setVisibility(View.VISIBLE);
        NavBarUtil.setFullScreen(false, this);
    }

    /**
     * 显示横屏样式
     */
    private void showLandscapeLayout() {
        // Enters full screen and hides the toolbar and controls, leaving only the video.
        NavBarUtil.setFullScreen(true, this);
        mToolBar.setVisibility(View.GONE);
        mControlLayout.setVisibility(View.GONE);
    }
}
