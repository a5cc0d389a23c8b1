/*
 * Activity that plays one camera's live stream and gives it controls for capture, recording,
 * listening, push-to-talk, pan-tilt, lullaby and stream quality. initData ensures the shared
 * static device exists, sizes the play area from the screen width, loads four feedback sounds and
 * reports the starting orientation to the presenter. Button and touch handlers mostly forward to
 * the presenter, while the view-interface overrides (startRecording, setTalkingState,
 * setFullScreenState, setSpeakerState and others) update the controls and drive the single play
 * view. The activity is itself the Runnable that mainHandler posts to hide the controls after
 * hideDelayMs, and each path that shows the controls reposts it. Screen type 10 is set by
 * showLandscape and 11 by showPortrait and updateDeviceInfo, and most layout decisions branch on
 * that value.
 */
package com.zaldefen.ulifeplus.ui.play.experience;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obravia.avplayer.types.DecodeType;
import com.obravia.avplayer.types.RecEventType;
import com.obravia.platform.device.connection.DeviceConnection;
import com.obravia.platform.device.model.DevNotify;
import com.obravia.platform.device.model.TempInfo;
import com.obravia.platform.device.model.WbgtInfo;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.media.player.MultiVideoPlayView;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.adapter.SingleLayoutAdapter;
import com.zaldefen.ulifeplus.entity.DevCap;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.ui.backplay.date.BackPlayDatesActivityCM;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.setting.DevSettingActivityCM;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.NavBarUtil;
import com.zaldefen.ulifeplus.views.ConfirmDialog;
import com.zaldefen.ulifeplus.views.EnableLinearLayout;
import com.zaldefen.ulifeplus.views.PtzWheelView;
import com.zaldefen.ulifeplus.views.StateButton;
import com.zaldefen.ulifeplus.views.TalkSendStatusView;
import com.zaldefen.ulifeplus.views.VideoQualityView;
import ulife.zaldefen.com.loglib.AppLogger;

/**
 * 体验 activity
 */
public class PlayExpActivity extends BaseActivity<PlayExpPresenter> implements View.OnTouchListener, MultiVideoPlayView.PlayListener, ExpContract.ExpView, PtzWheelView.OnPtzListener, Runnable {


    /**
     * Views injected by ButterKnife from the layout returned by getLayoutId; they are only usable
     * after binding has run.
     */
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.mutil_view_play_view)
    MultiVideoPlayView mMutilViewPlayView;
    @BindView(R.id.tv_video_quality)
    VideoQualityView mTvVideoQuality;
    @BindView(R.id.ibtn_play_record)
    ImageButton mIbtnPlayRecord;
    @BindView(R.id.ll_video_quality)
    EnableLinearLayout mLlVideoQuality;
    @BindView(R.id.ibtn_play_back_file)
    ImageButton mIbtnPlayBackFile;
    @BindView(R.id.ibtn_play_ptz)
    ImageButton mIbtnPlayPtz;
    @BindView(R.id.ll_play_callback)
    EnableLinearLayout mLlPlayCallback;
    @BindView(R.id.ll_play_record)
    EnableLinearLayout mLlPlayRecord;
    @BindView(R.id.ll_play_ptz)
    EnableLinearLayout mLlPlayPtz;
    @BindView(R.id.fl_play_bottom_content)
    FrameLayout mFlPlayBottomContent;
    @BindView(R.id.rl_play_ptz_content)
    PtzWheelView mRlPlayPtzContent;
    @BindView(R.id.talk_status_view)
    TalkSendStatusView mTalkStatusView;
    @BindView(R.id.sb_speaker)
    StateButton mSbSpeaker;
    @BindView(R.id.ll_play_speak_content)
    LinearLayout mLlPlaySpeakContent;
    @BindView(R.id.ll_ptz_rooter)
    LinearLayout mLlPtzRooter;
    @BindView(R.id.sb_audio)
    StateButton mSbAudio;
    @BindView(R.id.sb_capture)
    StateButton mSbCapture;
    @BindView(R.id.rl_play)
    RelativeLayout mRlPlay;
    @BindView(R.id.ll_add_dev_content)
    LinearLayout mLlAddDevContent;
    @BindView(R.id.rv_add_dev)
    RecyclerView mRvAddDev;
    @BindView(R.id.iv_change_screen)
    ImageView mIvChangeScreen;
    @BindView(R.id.tv_camera_status)
    TextView mTvCameraStatus;
    @BindView(R.id.rl_dev_switch)
    RelativeLayout mRlDevSwitch;
    @BindView(R.id.ll_play_ctrl)
    LinearLayout mLlPlayCtrl;
    @BindView(R.id.iv_soothingMusic)
    ImageView mIvSoothingMusic;
    @BindView(R.id.ll_right_music)
    LinearLayout mLlRightMusic;
    @BindView(R.id.ll_right_ctrl)
    LinearLayout mLlRightCtrl;
    /**
     * One pool serves all four sounds: load returns the ids below, each play call reuses them, and
     * onDestroy releases the pool.
     */
    private SoundPool soundPool;
    private int camShotSoundId;
    private int recordSoundId;
    private int fwSoundId;
    private int gjSoundId;
    /**
     * Static, so it outlives a single activity instance; initData builds a fallback only when it
     * is still null, and setSpeakerState, onResume and onStop read it.
     */
    public static Device device;
    /**
     * Stays 0 when there is no navigation bar; setPlayControls uses it as the end margin of the
     * right-side panels in full screen.
     */
    private int navBarHeight;
    private SingleLayoutAdapter<Device> devAdapter;

    /**
     * Bound to the main looper, so the posted hide runnable (this.run) and the delayed talk stop
     * touch views on the UI thread.
     */
    private Handler mainHandler;
    private final int hideDelayMs = 3000;
    // 播放区域高度与屏幕宽度之比
    float aspectRatio = (float) 2/3;

    @Override
    protected int getLayoutId() {
        // These window flags are set while the layout id is requested, so the screen stays on for
        // as long as the stream is open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_play;
    }

    @Override
    public void onError(int type) {
        // Maps types 0, 1, 2 and 3 to the second ptz argument 1, 2, 3 and 6 and sends it on the
        // current device's connection; any other type returns without a call. Example: type 3
        // sends ptz(0, 6).
        DeviceConnection deviceConnection;
        switch (type) {
            case 0:
                deviceConnection = mMutilViewPlayView.getSingleView().getDevice().getConnection();
                type = 1;
                break;
            case 1:
                deviceConnection = mMutilViewPlayView.getSingleView().getDevice().getConnection();
                type = 2;
                break;
            case 2:
                deviceConnection = mMutilViewPlayView.getSingleView().getDevice().getConnection();
                type = 3;
                break;
            case 3:
                deviceConnection = mMutilViewPlayView.getSingleView().getDevice().getConnection();
                type = 6;
                break;
            default:
                return;
        }
        deviceConnection.ptz(0, type);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only runs when no device was set before, so an existing device and its state are kept.
        if (device == null) {
            device = new Device("Z99C6100CAD9N9SRDMXL891M111A");
            device.deviceName = "IPC";
            device.setPlatDevOnline(true);
            device.deviceType = 1;
            // The placeholder's connection is ready at once, as the platform reports it online.
            device.getConnection().setReady(true);
        }
        mainHandler=new Handler(Looper.getMainLooper());
        mRightImg.setVisibility(View.VISIBLE);
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mRightImg.setImageResource(R.drawable.slt_tool_bar_setting_bg);
        mRightImg.setVisibility(View.INVISIBLE);
        mLlVideoQuality.disable();
        mLlPlayCallback.disable();
        mLlPlayRecord.disable();
        mIvChangeScreen.setVisibility(View.INVISIBLE);
        //是否有底部栏
        boolean hasNavBar = NavBarUtil.hasNavigationBar(this);
        AppLogger.log("status", "status=" + hasNavBar);
        if(hasNavBar){
            navBarHeight = NavBarUtil.getNavigationBarHeight(this);
            AppLogger.log("status", "mDhHeight=" + navBarHeight);
        }
        //初始化屏幕的宽高
        Point point = AppUtils.getScreenSize(this);
        // The play area height follows the width and ratio; setPlayControls recomputes it after
        // rotation.
        mRlPlay.getLayoutParams().height = (int) (point.x * aspectRatio);

        mIbtnPlayPtz.setEnabled(false);
        mRlDevSwitch.setVisibility(View.INVISIBLE);

        mLlPlaySpeakContent.setVisibility(View.VISIBLE);
        mLlPtzRooter.setVisibility(View.INVISIBLE);
        mRlPlayPtzContent.setOnPtzEventListener(this);

        // The speaker button uses onTouch instead of a click, so press and release drive talking
        // separately.
        mSbSpeaker.setOnTouchListener(this);


        // At most 10 streams play at once, on the music stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        camShotSoundId = soundPool.load(this, R.raw.cam_shot, 1);
        recordSoundId = soundPool.load(this, R.raw.record, 1);
        fwSoundId = soundPool.load(this, R.raw.fw, 1);
        gjSoundId = soundPool.load(this, R.raw.gj, 1);

        // These bitmaps are decoded only to read their heights for sizing the buttons, and are
        // recycled right after.
        Bitmap bitmapAudio = BitmapFactory.decodeResource(getResources(), R.drawable.ic_play_audio_off_nor);
        Bitmap bitmapSpeaker = BitmapFactory.decodeResource(getResources(), R.drawable.ic_play_speak_nor);

        mSbAudio.setIconResources(R.drawable.slt_play_audio_off, R.drawable.slt_play_audio_on);
        mSbAudio.setSizesInPixels(bitmapAudio.getHeight(), 6, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSbAudio.setText(R.string.sheng_ying);
        mSbAudio.setNeedLoading(false);

        mSbCapture.setIconResources(R.drawable.slt_play_capture, R.drawable.slt_play_capture);
        // Capture reuses the audio icon height so the two buttons match.
        mSbCapture.setSizesInPixels(bitmapAudio.getHeight(), 6, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSbCapture.setText(R.string.pai_zhao);
        mSbCapture.setNeedLoading(false);
        mSbSpeaker.setIconResources(R.drawable.slt_play_speaker, R.drawable.slt_play_speaker);
        mSbSpeaker.setSizesInPixels(bitmapSpeaker.getHeight(), 6, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSbSpeaker.setText(R.string.dui_jiang);

        bitmapAudio.recycle();
        bitmapSpeaker.recycle();

        mIvSoothingMusic.setVisibility(View.INVISIBLE);
        mMutilViewPlayView.setOnAddDevPlayListener(this);
        // Speaker controls start disabled; the current orientation is then passed to the presenter
        // so the first layout matches how the activity opened.
        presenter.setSpeakerEnabled(false);
        presenter.onScanFailed();

        presenter.setViewMode(getResources().getConfiguration().orientation);
    }

    @Override
    public void showHumidity(DevNotify humidity) {

    }

    @Override
    public void showTemperature(TempInfo temperature) {

    }

    @Override
    public void showWbgt(WbgtInfo wbgtInfo) {

    }

    @Override
    public void onResult(DevResult result) {
        // Dispatches on the command: a startTalk result is handled only while talk status is not
        // 53, sendSpeakFile only toasts on failure, startVideo only reacts to -1029, and every
        // other command is ignored.
        DevResult.DevCmd cmd = result.getDevCmd();
        int resultCode = result.getResponseCode();
        if (DevResult.DevCmd.startTalk == cmd && mMutilViewPlayView.getSingleView().getTalkStatus() != 53) {
            if (resultCode == 0) {
                mTalkStatusView.startCountdown();
                return;
            } else {
                showToast(getString(R.string.talk_open_falied));
                return;
            }
        } else if (DevResult.DevCmd.sendSpeakFile == cmd) {
            if (resultCode == 0) {
                return;
            } else {
                showToast(getString(R.string.send_talk_file_failed));
            }
            return;
        } else if (DevResult.DevCmd.startVideo == cmd) {
            if (resultCode == -1029) {
                // The dialog is built once and reused for later -1029 results; confirming
                // dismisses it and calls presenter.openMainActivity.
                if (errorDialog == null) {
                    errorDialog = new ConfirmDialog(this, presenter.deviceId) {
                        @Override
                        public void onConfirm() {
                            errorDialog.dismiss();
                            presenter.openMainActivity();
                        }
                    };
                }
                errorDialog.show();
            }
            return;
        }
    }

    @Override
    public void showDevice(Device device) {
        mTextTitle.setText(device.deviceName);
    }

    /**
     * Created lazily by onResult the first time a startVideo result carries -1029.
     */
    private ConfirmDialog errorDialog;

    @Override
    public void onDeviceSelected(final String deviceId) {
        // Only acts in screen type 10; in any other type a selection is ignored. It closes the
        // panel, moves to type 11, reloads the device, unlocks rotation and then turns audio on.
        if (mMutilViewPlayView.getScreenType() == 10) {
            toggleAddDevPanel(false);
            mMutilViewPlayView.setScreenType(11);
            int videoPlayerStatus = mMutilViewPlayView.getSingleView().getVideoStatus();
            // Status 22 is passed to the presenter as the stop-video flag for loadDevice.
            boolean isStopVideo = videoPlayerStatus == 22;
            presenter.loadDevice(deviceId, isStopVideo);


            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

            presenter.setTalking(true);
            setTalkingState(true);
        }
    }

    @Override
    public void onDeviceStatus(String deviceId, int status) {
        // The reported status is applied as the video quality value.
        mTvVideoQuality.setVideoQuality(status);
    }

    @Override
    public void onVideoData(String deviceId, DecodeType type, byte[] data, String time) {

    }

    @Override
    public void onStreamEvent(String deviceId, RecEventType eventType, long eventTime, long eventValue) {

    }

    @Override
    public void onDevCap(String deviceId, DevCap devCap) {
        AppLogger.log("Cap", "devCap:" + devCap);

        // Caps come from the single play view, not the argument; nothing changes when that view
        // has none yet.
        DevCap cap = mMutilViewPlayView.getSingleView().devCap;
        if (null == cap) return;

        mIbtnPlayPtz.setEnabled(cap.hasPtz);
        if (!cap.hasPtz)
            mLlPlayPtz.disable();
        // Speaker, mic and lullaby are enabled only once the quality view is enabled, which
        // setSpeakerState does when playing, so caps that arrive earlier do not enable them.
        if (mTvVideoQuality.isEnabled()) {
            mSbSpeaker.setEnabled(cap.hasSpeaker);
            mSbAudio.setEnabled(cap.hasMic);
            mIvSoothingMusic.setEnabled(cap.isSupportLullaby);
        }

        if (View.VISIBLE == mLlPlayCtrl.getVisibility()) {
            mLlRightMusic.setVisibility(cap.isSupportLullaby ? View.VISIBLE : View.GONE);
        }

        // The is_voxx resource flag removes the lullaby icon whatever the caps say.
        if (getResources().getBoolean(R.bool.is_voxx)) {
            mIvSoothingMusic.setVisibility(View.GONE);
        } else {
            mIvSoothingMusic.setVisibility(cap.isSupportLullaby ? View.VISIBLE : View.INVISIBLE);
        }

    }

    @Override
    public void onPlayStateChanged(boolean isPlaying) {
        presenter.setSpeakerEnabled(isPlaying);
    }

    @Override
    public void setOnlineState(boolean isPlatformOnline, boolean isDvrOnline) {
        // Both online resumes and starts video; platform offline shows the offline banner whatever
        // the DVR state; only DVR offline calls onRefresh, which is empty here.
        if (isPlatformOnline && isDvrOnline) {
            mMutilViewPlayView.getSingleView().resume();
            mMutilViewPlayView.getSingleView().startVideo(); // 开启视频
            presenter.refreshDevice();
        } else if (!isPlatformOnline) { // 平台不在线
            mRlDevSwitch.setVisibility(View.VISIBLE);
            mTvCameraStatus.setText(R.string.dev_camera_already_offline);
        } else if (!isDvrOnline) { // DVR不在线
            onRefresh();
        }

    }

    @Override
    public boolean startRecording(boolean isStart, final String recordFilePath, boolean shouldDeletedFile) {
        // On start the record sound plays before the attempt, the button is selected only on
        // success, and the start result is returned.
        boolean startSuccess = false;
        if (isStart) {
            soundPool.play(recordSoundId, 1, 1, 0, 0, 1);
            startSuccess = mMutilViewPlayView.getSingleView().startRecording(recordFilePath);
            mIbtnPlayRecord.setSelected(startSuccess);
            if (!startSuccess)
                showToast(getString(R.string.record_start_failed));
            return startSuccess;
        }

        mIbtnPlayRecord.setSelected(false);
        // Record time is read before stopRecord so it describes the recording being stopped; the
        // return value says whether anything was recorded.
        boolean isRecording = mMutilViewPlayView.getSingleView().getRecordTime() > 0;
        mMutilViewPlayView.getSingleView().stopRecord();
        // The sound and saved-path toast appear only when the file is kept and something was
        // recorded.
        if (!shouldDeletedFile && isRecording) {

            soundPool.play(recordSoundId, 1, 1, 0, 0, 1);

            showToast(getString(R.string.save_video_path) + recordFilePath);
        }
        return isRecording;
    }

    @Override
    public void onViewCleared() {
        // Toggles the controls on a tap. The pending hide is removed first so an older timer
        // cannot hide controls that are shown now.
        toggleAddDevPanel(false);
        mainHandler.removeCallbacks(this);

        boolean isShow = mLlPlayCtrl.getVisibility()==View.VISIBLE;
        // In landscape, type 11 sets immersive mode from the control visibility, and type 10 only
        // flips the navigation bar and returns without touching the panels.
        if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
            if (11 == mMutilViewPlayView.getScreenType()) {
                AppUtils.setImmersiveMode(this,!isShow);
            }
            if (10 == mMutilViewPlayView.getScreenType()) {
                // A clear HIDE_NAVIGATION flag means the navigation bar is showing.
                boolean isShowBar = (getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
                AppUtils.setImmersiveMode(this,!isShowBar);
                if(!isShow){
                    mainHandler.postDelayed(this, hideDelayMs);
                }
                return;
            }
        }

        if (mLlPlayCtrl.getVisibility() == View.VISIBLE) {
            mLlPlayCtrl.setVisibility(View.INVISIBLE);
            mLlRightCtrl.setVisibility(View.INVISIBLE);
            if (mIvSoothingMusic.getVisibility() == View.VISIBLE) {
                // When hiding, the music panel stays visible only while the lullaby is selected
                // (playing).
                mLlRightMusic.setVisibility(mIvSoothingMusic.isSelected() ? View.VISIBLE : View.INVISIBLE);
            }
        } else {
            // bringToFront puts the panels above the video views before they show, and the hide
            // timer is scheduled again.
            mLlPlayCtrl.bringToFront();
            mLlPlayCtrl.setVisibility(View.VISIBLE);
            mLlRightCtrl.bringToFront();
            mLlRightCtrl.setVisibility(View.VISIBLE);
            if (mIvSoothingMusic.getVisibility() == View.VISIBLE) {
                mLlRightMusic.bringToFront();
                mLlRightMusic.setVisibility(View.VISIBLE);
            }
            mainHandler.postDelayed(this, hideDelayMs);
        }
    }

    @Override
    public void updateDeviceInfo(Device device) {
        // The container gets screen type 11, the single view the half-duplex talk mode 11.
        mMutilViewPlayView.getSingleView().setDevice(device, 0);
        mMutilViewPlayView.setScreenType(11);
        mMutilViewPlayView.getSingleView().switchTalkMode(11);
        // An online device starts video and hides the offline banner; an offline one shows it.
        if (device.isPlatDevOnline()) {
            mMutilViewPlayView.getSingleView().startVideo(); // 开启视频
            mRlDevSwitch.setVisibility(View.INVISIBLE);
        } else {
            mRlDevSwitch.setVisibility(View.VISIBLE);
            mTvCameraStatus.setText(R.string.dev_camera_already_offline);
        }
    }

    @Override
    public void setPlayControls(boolean isShow) {
        // True restores the normal layout with toolbar and bottom content; false makes the play
        // area fill the screen and hides the bars. Both branches fill param, which is applied once
        // at the end.
        RelativeLayout.LayoutParams param;
        if (isShow) {
            //显示
            AppUtils.setFullScreen(this, false);
            AppUtils.setImmersiveMode(this,true);
            Point point = AppUtils.getScreenSize(this);
            // The height is recomputed because the screen width has changed after rotation.
            mRlPlay.getLayoutParams().height = (int) (point.x * aspectRatio);
            mToolBar.setVisibility(View.VISIBLE);
            mFlPlayBottomContent.setVisibility(View.VISIBLE);
            mLlPlayPtz.setVisibility(View.VISIBLE);
            //修改跟随
            RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams)mLlRightMusic.getLayoutParams();
            param1.setMarginEnd(0);
            mLlRightMusic.setLayoutParams(param1);

            param = (RelativeLayout.LayoutParams)mLlRightCtrl.getLayoutParams();
            param.setMarginEnd(0);

        } else {
            AppUtils.setFullScreen(this, true);
            AppUtils.setImmersiveMode(this,false);
            mRlPlay.getLayoutParams().height = RelativeLayout.LayoutParams.MATCH_PARENT;
            mToolBar.setVisibility(View.GONE);
            mFlPlayBottomContent.setVisibility(View.GONE);
            mLlPlayPtz.setVisibility(View.GONE);

            //修改跟随
            RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams)mLlRightMusic.getLayoutParams();
            // Example: with a 126 px navigation bar, both right panels get a 126 px end margin so
            // they stay clear of it.
            param1.setMarginEnd(navBarHeight);
            mLlRightMusic.setLayoutParams(param1);

            param = (RelativeLayout.LayoutParams)mLlRightCtrl.getLayoutParams();
            param.setMarginEnd(navBarHeight);

        }
        mLlRightCtrl.setLayoutParams(param);
        AppLogger.log("daohan", "mDhHeight=" + navBarHeight);
    }

    @Override
    public void showRecordPath(String recordPath) {
        // Plays the shutter sound, clears the capture loading state, saves a frame to the path,
        // passes the path to FileUtils.scanFile and shows it in a toast.
        soundPool.play(camShotSoundId, 1, 1, 0, 0, 1);
        mSbCapture.setLoading(false);
        mMutilViewPlayView.getSingleView().capture(recordPath);
        FileUtils.scanFile(this, recordPath);
        showToast(getString(R.string.save_pic_path) + recordPath);
    }

    @Override
    public void setTalkingState(boolean isTalking) {
        // True shows loading on the audio button and starts audio; false clears loading and stops
        // it.
        if (isTalking) {
            mSbAudio.setLoading(true);
            mMutilViewPlayView.getSingleView().startAudio();

        } else {
            mSbAudio.setLoading(false);
            mMutilViewPlayView.getSingleView().stopAudio();
        }
    }

    @Override
    public void onViewSelected() {
        toggleAddDevPanel(true);
    }

    @Override
    public void setFullScreenState(boolean isShow) {
        // The body runs push-to-talk. On press it locks portrait, plays a sound and starts talk
        // playback, showing the countdown if that succeeds at once and progress otherwise.
        if (isShow) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            soundPool.play(fwSoundId, 1, 1, 0, 0, 1);
            mSbSpeaker.setLoading(true);
            if (mMutilViewPlayView.getSingleView().startTalkPlay()) {
                mTalkStatusView.startCountdown();
            } else {
                mTalkStatusView.showProgress();
            }
            // Unless audio status is 31, the stream is paused while talking; the release path
            // resumes it under the same test.
            if (mMutilViewPlayView.getSingleView().getAudioStatus() != 31) {
                mSbAudio.setLoading(false);
                mMutilViewPlayView.getSingleView().pauseStream();
            }

        } else {
            // Touch stays disabled until the delayed stop runs 500 ms later, so a new press cannot
            // start talking before the previous talk has stopped.
            mSbSpeaker.setTouchEnabled(false);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSbSpeaker.setTouchEnabled(true);
                    mSbSpeaker.setLoading(false);
                    mTalkStatusView.hideAndStop();
                    mMutilViewPlayView.getSingleView().stopTalkPlay();
                    // With audio status 31 audio is turned on through the presenter; otherwise the
                    // stream paused on press is resumed with audio loading shown.
                    if (mMutilViewPlayView.getSingleView().getAudioStatus() == 31) {
                        presenter.setTalking(true);
                    } else {
                        mSbAudio.setLoading(true);
                        mMutilViewPlayView.getSingleView().resumeStream();
                    }
                    soundPool.play(gjSoundId, 1, 1, 0, 0, 1);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }, 500);
        }
    }

    @Override
    public void setSpeakerState(boolean isPlay) {
        // True enables the controls from the static device's caps; a null device or null caps
        // leaves mic, speaker and lullaby disabled and hides the pan-tilt wheel.
        AppLogger.log("s_play", "play=" + isPlay);
        if (isPlay) {
            DevCap cap = device == null ? null : device.getDevCap();
            mSbAudio.setEnabled(null == cap ? false : cap.hasMic);
            mSbSpeaker.setEnabled(null == cap ? false : cap.hasSpeaker);
            boolean isMusic = null == cap ? false : cap.isSupportLullaby;
            mIvSoothingMusic.setEnabled(isMusic);
            mRlPlayPtzContent.setEnabled(true);
            mIbtnPlayRecord.setEnabled(true);
            mSbCapture.setEnabled(true);
            mTvVideoQuality.setEnabled(true);
            if (null == cap || !cap.hasPtz) {
                mLlPtzRooter.setVisibility(View.GONE);
                mLlPlaySpeakContent.setVisibility(View.VISIBLE);
            }
            mRlDevSwitch.setVisibility(View.INVISIBLE);

            // Only in type 11 are the controls shown and the hide timer scheduled.
            if (mMutilViewPlayView.getScreenType() == 11) {
                if (getResources().getBoolean(R.bool.is_voxx)) {
                    mIvSoothingMusic.setVisibility(View.GONE);
                } else {
                    mIvSoothingMusic.setVisibility(isMusic ? View.VISIBLE : View.INVISIBLE);
                }
                mLlRightMusic.setVisibility(isMusic ? View.VISIBLE : View.GONE);
                mLlPlayCtrl.setVisibility(View.VISIBLE);
                mLlRightCtrl.setVisibility(View.VISIBLE);
                mainHandler.postDelayed(this, hideDelayMs);
            }

            // Audio is started again when the presenter's talking flag is set.
            if (presenter.talking) {
                setTalkingState(true);
            }
        } else {
            // Capture is disabled here and re-enabled in the playing branch above.
            mSbAudio.setEnabled(false);
            mSbCapture.setEnabled(false);
            mSbSpeaker.setEnabled(false);
            mRlPlayPtzContent.setEnabled(false);
            mIvSoothingMusic.setEnabled(false);
            mIbtnPlayRecord.setEnabled(false);
            mTvVideoQuality.setEnabled(false);
            mLlPtzRooter.setVisibility(View.GONE);
            mLlPlaySpeakContent.setVisibility(View.VISIBLE);
        }
    }

    public void toggleAddDevPanel(boolean isShow) {
        // Does nothing while devAdapter is null. ofFloat with one value animates from the current
        // offset, so with a 300 px panel showing moves it to 300 and hiding to -300, over 200 ms.
        if (devAdapter != null) {
            devAdapter.notifyDataSetChanged();
            int repairWidth = mLlAddDevContent.getMeasuredWidth();
            int startPosition = !isShow ? -repairWidth : repairWidth;
            android.animation.ObjectAnimator animator = android.animation.ObjectAnimator.ofFloat(mLlAddDevContent, "translationX", new float[]{startPosition});
            animator.setDuration(200L);

            animator.start();
        }
    }

    @Override
    public void showLandscape() {
        // Controls are hidden on entering landscape; the music panel becomes INVISIBLE when the
        // lullaby icon is visible and GONE otherwise, keeping its space only when it can reappear.
        mMutilViewPlayView.setScreenType(10);
        mLlPlayCtrl.setVisibility(View.INVISIBLE);
        mLlRightCtrl.setVisibility(View.INVISIBLE);
        mLlRightMusic.setVisibility(mIvSoothingMusic.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.GONE);
    }

    @Override
    public void showPortrait() {
        toggleAddDevPanel(false);
        mMutilViewPlayView.setScreenType(11);
    }

    /**
     * Empty; setOnlineState calls it when only the DVR is offline.
     */
    public void onRefresh() {
    }

    @Override
    public void onBackPressed() {
        // In type 10 with a device loaded, back leaves landscape through the presenter instead of
        // closing the activity.
        if (10 == mMutilViewPlayView.getScreenType()
                && mMutilViewPlayView.getSingleView().getDevice() != null) {
            presenter.setLandscape(false);
        } else {
            finish();
        }
    }

    @OnClick({R.id.back_img, R.id.ibtn_play_back_file, R.id.sb_capture, R.id.ibtn_play_ptz, R.id.ibtn_play_record,
            R.id.iv_change_screen, R.id.sb_audio, R.id.right_img, R.id.iv_soothingMusic, R.id.tv_video_quality})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_img:
                DevSettingActivityCM.start(this, presenter.deviceId);
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.ibtn_play_record:// 录像
                // The recording flag sent to the presenter is true only when record status is 40.
                int status = mMutilViewPlayView.getSingleView().getRecordStatus();
                presenter.setRecording(status == 40);
                break;
            case R.id.ibtn_play_back_file:// 回放录像文件
                BackPlayDatesActivityCM.start(this, presenter.deviceId);
                break;
            case R.id.sb_capture:// 拍照
                presenter.showRecordPath();
                break;
            case R.id.iv_change_screen: //体验没有此按钮
                presenter.setTalking(false);
                presenter.setLandscape(true);
                break;
            case R.id.sb_audio:// 声音
                int talkStatus = mMutilViewPlayView.getSingleView().getAudioStatus();
                // The talking flag sent to the presenter is true only when audio status is 31.
                presenter.setTalking(talkStatus == 31);
                break;
            case R.id.ibtn_play_ptz:
                // The pan-tilt wheel and the speak panel take turns in the same area.
                if (mLlPtzRooter.getVisibility() == View.VISIBLE) {
                    mLlPtzRooter.setVisibility(View.GONE);
                    mLlPlaySpeakContent.setVisibility(View.VISIBLE);
                } else {
                    mLlPlaySpeakContent.setVisibility(View.GONE);
                    mLlPtzRooter.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_soothingMusic:
                if (mIvSoothingMusic.isSelected()) {
                    // The selected state tracks the lullaby: selected stops it, unselected starts
                    // it, and the state is then flipped.
                    mMutilViewPlayView.getSingleView().getDevice().getConnection().stopDevRingAlt(0);
                } else {
                    mMutilViewPlayView.getSingleView().getDevice().getConnection().startDevRing(0);
                }

                mIvSoothingMusic.setSelected(!mIvSoothingMusic.isSelected());

                // While the lullaby plays the hide timer is left alone; after stopping, it is
                // restarted so the controls hide in 3000 ms.
                if (mIvSoothingMusic.isSelected()) {
                    return;
                }
                mainHandler.removeCallbacks(this);
                mainHandler.postDelayed(this, hideDelayMs);
                break;
            case R.id.tv_video_quality:
                int quality = mTvVideoQuality.getVideoQuality();
                // Quality toggles between 0 and 1 on both the label and the stream; any other
                // value is left unchanged.
                if (quality == 0) {
                    mTvVideoQuality.setVideoQuality(1);
                    mMutilViewPlayView.getSingleView().setStreamQuality(1);
                } else if (1 == quality) {
                    mTvVideoQuality.setVideoQuality(0);
                    mMutilViewPlayView.getSingleView().setStreamQuality(0);
                }
                break;
        }
    }

    /**
     * 屏幕被旋转时
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every rotation is passed to the presenter, which chooses the view mode.
        presenter.setViewMode(newConfig.orientation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the sound pool and players and drops a pending hide so run cannot fire after
        // destruction.
        if (soundPool != null)
            soundPool.release();
        if (mMutilViewPlayView != null) {
            mMutilViewPlayView.releaseAll();
        }
        if(mainHandler!=null){
            mainHandler.removeCallbacks(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the new intent is for another device, the players are released and setup runs again
        // through presenter.onScanFailed.
        if (!presenter.checkSameDevice()) {
            mMutilViewPlayView.releaseAll();
            presenter.onScanFailed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMutilViewPlayView != null && presenter != null && mMutilViewPlayView.getSingleView().getDevice() != null) {
            // Video is paused and stopped whenever the activity leaves the foreground; record
            // status 41 skips the recording update.
            mMutilViewPlayView.getSingleView().pause();
            mMutilViewPlayView.getSingleView().stopVideo();
            if (mMutilViewPlayView.getSingleView().getRecordStatus() != 41)
                presenter.updateRecording(true, true);//停止录像
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != presenter) {
            // presenter.openMainActivity is called on every resume; for productType 2 door-call
            // push is turned off while visible and turned back on in onStop.
            presenter.openMainActivity();

            if (null != device && device.productType == 2/*门铃*/) {
                device.setPushDoorCallingEnable(false);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != presenter)
            presenter.setSpeakerEnabled(false);

        if (null != device && device.productType == 2/*门铃*/) {
            device.setPushDoorCallingEnable(true);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Press and release of the speaker button set the presenter's full-screen flag to true and
        // false; returning true consumes the gesture, so ACTION_UP and ACTION_CANCEL keep arriving
        // here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                presenter.setFullScreen(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                presenter.setFullScreen(false);

                break;
            default:
                break;
        }
        return true;
    }


    @Override
    public void run() {
        // Hide timer: in type 11 the controls are hidden, keeping the music panel only while the
        // lullaby is selected. Immersive mode is then synced: type 10 with the navigation bar
        // showing calls setImmersiveMode(false), and type 11 with it hidden calls
        // setImmersiveMode(true).
        int type = mMutilViewPlayView.getScreenType();
        if (mMutilViewPlayView != null && 11 == type) {
            mLlPlayCtrl.setVisibility(View.INVISIBLE);
            mLlRightCtrl.setVisibility(View.INVISIBLE);
            if (mIvSoothingMusic.getVisibility() == View.VISIBLE) {
                mLlRightMusic.setVisibility(mIvSoothingMusic.isSelected() ? View.VISIBLE : View.INVISIBLE);
            }
        }

        boolean isShow = (getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
        if (10 == type && isShow) {
            AppUtils.setImmersiveMode(this,false);
        } else if (11 == type && !isShow) {
            AppUtils.setImmersiveMode(this,true);
        }
    }
}
