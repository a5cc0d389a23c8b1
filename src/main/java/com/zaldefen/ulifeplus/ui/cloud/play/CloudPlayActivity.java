/*
 * Runs the play screen for one camera. Static helpers build the launch intent, handleIntent copies
 * its extras into the presenter, and initData sets up the views and sounds, then picks the
 * starting back-play source. Most state lives in the presenter: scale mode 2 or 3, play mode 0, 1
 * or -1, autoScroll, showErrorTips and oldestEventTime. The presenter calls back through the
 * CloudPlayContract.PlayView methods here to switch between the live player (mMultiViewPlayView)
 * and the cloud video view (mVideoView) and to fill the time scale and date spinner. View tags on
 * the spinner, preview frame, ad image and cloud audio button act as small state flags that
 * several methods read.
 */
package com.zaldefen.ulifeplus.ui.cloud.play;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import android.animation.ObjectAnimator;
import com.obravia.avplayer.types.DecodeType;
import com.obravia.avplayer.types.RecEventType;
import com.obravia.platform.device.connection.DeviceConnection;
import com.obravia.platform.device.result.ConnectResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.media.player.DevicePlayerView;
import com.zaldefen.media.player.GosCloudMediaPlayer;
import com.zaldefen.media.player.MultiVideoPlayView;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.adapter.CommonViewHolder;
import com.zaldefen.ulifeplus.adapter.MultiTypeAdapter;
import com.zaldefen.ulifeplus.adapter.SingleLayoutAdapter;
import com.zaldefen.ulifeplus.entity.DevCap;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.cloud.pay.PackageOrderActivityCM;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.ui.setting.DevSettingActivityCM;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.NavBarUtil;
import com.zaldefen.ulifeplus.util.TimeUtils;
import com.zaldefen.ulifeplus.views.ConfirmDialog;
import com.zaldefen.ulifeplus.views.EnableLinearLayout;
import com.zaldefen.ulifeplus.views.GosCloudVideoView;
import com.zaldefen.ulifeplus.views.PtzWheelView;
import com.zaldefen.ulifeplus.views.StateButton;
import com.zaldefen.ulifeplus.views.TalkSendStatusView;
import com.zaldefen.ulifeplus.views.VideoQualityView;
import com.zaldefen.ulifeplus.views.timescale.callback.TimeRangeListener;
import com.zaldefen.ulifeplus.views.timescale.callback.TimedRefreshListener;
import com.zaldefen.ulifeplus.views.timescale.model.ListType;
import com.zaldefen.ulifeplus.views.timescale.model.TimeScale;
import com.zaldefen.ulifeplus.views.timescale.model.TimeScaleItem;
import com.zaldefen.ulifeplus.views.timescale.view.TimeScaleRecyclerView;

import ulife.zaldefen.com.loglib.AppLogger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Screen for one camera that shows the live view (play mode 2) and playback (play mode 3) from
 * either cloud storage (back-play mode 0) or the TF card (back-play mode 1); a back-play mode of
 * -1 is treated as none. As a Runnable it is the auto-hide task for the control bars, posted on
 * mainHandler.
 */
public class CloudPlayActivity
        extends BaseActivity<CloudPlayPresenter>
        implements View.OnTouchListener, MultiVideoPlayView.PlayListener,
        CloudPlayContract.PlayView, PtzWheelView.OnPtzListener, Runnable {

    /**
     * Log tag used by most AppLogger calls here. A few calls log under other literal tags, such as
     * "status", "Cap", "timeline", "convert" and "daohan".
     */
    protected final String TAG = "CloudPlayActivity";
    @BindView(R.id.iv_cloudPreview)
    ImageView mCloudPreview;
    @BindView(R.id.tv_video_quality)
    VideoQualityView mTvVideoQuality;
    //云播放和TF卡播放
    @BindView(R.id.ibtn_play_back_file)
    ImageButton mIbtnPlayBackFile;
    @BindView(R.id.iv_soothingMusic)
    ImageView mIvSoothingMusic;
    /**
     * Built by showDeviceList and null until then. animateAddDevList returns early while it is
     * still null, so the add-device panel cannot slide before the list exists.
     */
    private SingleLayoutAdapter<Device> deviceAdapter;
    /**
     * Created in initData and released in onDestroy. The four ids below are the load handles that
     * play is called with.
     */
    private SoundPool soundPool;
    private int camShotSoundId;//拍照声音id
    private int recordSoundId;//开始和停止录像声音id
    /**
     * Played when a talk session starts in switchTalk.
     */
    private int fwSoundId;
    /**
     * Played at the end of the delayed stop task in switchTalk, after talk has been stopped.
     */
    private int gjSoundId;
    @BindView(R.id.fl_cloudPreviewRoot)
    FrameLayout mFlCloudPreviewRoot;
    @BindView(R.id.imageView_cloudPreviewPlayVideo)
    ImageView mImageView_cloudPreviewPlayVideo;
    @BindView(R.id.previewProgressBar)
    ProgressBar mPreviewProgressBar;
    @BindView(R.id.tv_cloudPreviewTime)
    TextView mTvCloudPreviewTime;
    //播放控制按钮
    @BindView(R.id.ibtn_play_ptz)
    ImageButton mIbtnPlayPtz;
    @BindView(R.id.ibtn_play_record)
    ImageButton mIbtnPlayRecord;
    //广告栏
    @BindView(R.id.iv_cloud_ad)
    ImageView mImageViewCloudAd;
    @BindView(R.id.spinner)
    AppCompatSpinner mSpinner;
    @BindView(R.id.iv_back_curtime)
    ImageView mImageViewCloudBackCurTime;
    //顶部标题和自定义按钮
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.ll_btnRooter)
    LinearLayout mLlBtnRooter;
    //播放窗口
    @BindView(R.id.fl_playRooter)
    FrameLayout mFlPlayRooter;
    @BindView(R.id.rl_play)
    RelativeLayout mRlPlay;
    @BindView(R.id.ll_play_ptz)
    EnableLinearLayout mLlPlayPtz;
    @BindView(R.id.ll_video_quality)
    EnableLinearLayout mLlVideoQuality;
    @BindView(R.id.ll_play_callback)
    EnableLinearLayout mLlPlayCallback;
    @BindView(R.id.ll_play_record)
    EnableLinearLayout mLlPlayRecord;
    @BindView(R.id.ll_play_ctrl)
    LinearLayout mLlPlayCtrl;
    @BindView(R.id.mutil_view_play_view)
    MultiVideoPlayView mMultiViewPlayView;
    @BindView(R.id.rl_dev_switch)
    RelativeLayout mRlDevSwitch;
    @BindView(R.id.tv_camera_status)
    TextView mTvCameraStatus;
    @BindView(R.id.vvProgressBar)
    ProgressBar mVvProgressBar;
    // PTZ
    @BindView(R.id.ll_ptz_rooter)
    LinearLayout mLlPtzRooter;
    @BindView(R.id.rl_play_ptz_content)
    PtzWheelView mRlPlayPtzContent;
    @BindView(R.id.ll_vertical_container)
    LinearLayout mLlVerticalContainer;
    @BindView(R.id.iv_change_screen)
    ImageView mIvChangeScreen;//全屏按钮
    @BindView(R.id.ll_play_speak_content)
    LinearLayout mLlPlaySpeakContent;//控制栏
    @BindView(R.id.sb_audio)
    StateButton mSbAudio;//音频
    @BindView(R.id.sb_capture)
    StateButton mSbCapture;//拍照
    @BindView(R.id.sb_speaker)
    StateButton mSbSpeaker;//语音
    //时间轴
    @BindView(R.id.recyclerTimeScaleView)
    TimeScaleRecyclerView mTimeScaleRecyclerView;
    @BindView(R.id.ll_timeControlView)
    LinearLayout mLlTimeControlView;
    @BindView(R.id.ll_timeScaleRooter)
    LinearLayout mLlTimeScaleRooter;
    //videoview加载界面
    @BindView(R.id.videoView)
    GosCloudVideoView mVideoView;
    @BindView(R.id.fl_videoViewRooter)
    FrameLayout mFlVideoViewRooter;
    @BindView(R.id.fl_play_bottom_content)
    FrameLayout mFlPlayBottomContent;
    //顶部说话
    @BindView(R.id.talk_status_view)
    TalkSendStatusView mTalkStatusView;
    @BindView(R.id.rv_add_dev)
    RecyclerView mRvAddDev;
    @BindView(R.id.ll_add_dev_content)
    LinearLayout mLlAddDevContent;
    @BindView(R.id.ll_right_music)
    LinearLayout mLlRightMusic;
    @BindView(R.id.btn_cloud_play_capture)
    Button mBtnCloudPlayCapture;
    @BindView(R.id.btn_cloud_play_video_cut)
    Button mBtnCloudPlayVideoCut;
    @BindView(R.id.btn_cloud_play_audio)
    Button mBtnCloudPlayAudio;
    @BindView(R.id.ll_right_ctrl)
    LinearLayout mLlRightCtrl;
    @BindView(R.id.ll_horizontal_container)
    LinearLayout mLlHorizontalContainer;
    /**
     * Built on the first startVideo result of -1029 and reused after that, so at most one dialog
     * instance exists per activity.
     */
    private ConfirmDialog popupDialog;

    /**
     * Opens live view (scale mode 2) on back-play mode 0, with the live stream opened, both
     * back-play modes allowed and no pending seek time (-1).
     */
    public static void start(Context context, String deviceId, int channel) {
        startPlay(context, deviceId, channel, 2, 0, true, false, -1L);
    }

    /**
     * Never sets FLAG_ACTIVITY_NEW_TASK. A caller whose context is not an Activity should use
     * launch with newTask true.
     */
    public static void startPlay(Context context, String deviceId, int channel, int currentPlayMode,
                                 int backPlayMode, boolean openLiveStream, boolean onlyOneBackPlayMode,
                                 long autoBackPlayTime) {
        launch(context, deviceId, channel, currentPlayMode, backPlayMode, openLiveStream, onlyOneBackPlayMode,
                autoBackPlayTime, false);
    }

    public static void launch(Context context, String deviceId, int channel, int currentPlayMode,
                              int backPlayMode, boolean openLiveStream, boolean onlyOneBackPlayMode,
                              long autoBackPlayTime, boolean newTask) {
        context.startActivity(createIntent(context, deviceId, channel, currentPlayMode, backPlayMode,
                openLiveStream, onlyOneBackPlayMode, autoBackPlayTime, newTask));
    }

    /**
     * Uses channel 0, live view, back-play mode 0, live stream off and only one back-play mode.
     * The extra EXTRA_SUB_DEVICE_ID makes handleIntent build a Device around this sub-device
     * instead of looking one up in DeviceManager.
     */
    public static void startSubDevice(Context context, String deviceId, String subDeviceId, String subDeviceName,
                                      String subDeviceCap) {
        Intent intent = createIntent(context, deviceId, 0, 2, 0, false, true, -1L, false);
        intent.putExtra("EXTRA_SUB_DEVICE_ID", subDeviceId);
        intent.putExtra("EXTRA_SUB_DEVICE_NAME", subDeviceName);
        intent.putExtra("EXTRA_SUB_DEVICE_CAP", subDeviceCap);
        context.startActivity(intent);
    }

    public static Intent createIntent(Context context, String deviceId, int channel, int currentPlayMode,
                                      int backPlayMode, boolean openLiveStream, boolean onlyOneBackPlayMode,
                                      long autoBackPlayTime, boolean newTask) {
        // The intent targets CloudPlayActivityCM, not this class, so that subclass is the activity
        // that actually starts.
        Intent intent = new Intent(context, CloudPlayActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("EXTRA_DEC_CHN", channel);
        intent.putExtra("EXTRA_CURRENT_PLAY_MODE", currentPlayMode);
        intent.putExtra("EXTRA_BACK_PLAY_MODE", backPlayMode);
        intent.putExtra("EXTRA_OPEN_LIVE_STREAM", openLiveStream);
        intent.putExtra("EXTRA_ONLY_ONE_BACK_PLAY_MODE", onlyOneBackPlayMode);
        intent.putExtra("EXTRA_AUTO_BACK_PLAY_TIME", autoBackPlayTime);
        // Only needed when the context is not an Activity; otherwise the new screen joins the
        // caller's task.
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @OnClick({R.id.right_img, R.id.ibtn_play_ptz, R.id.ibtn_play_record, R.id.ibtn_play_back_file,
            R.id.iv_soothingMusic, R.id.sb_audio, R.id.sb_capture, R.id.tv_video_quality,
            R.id.iv_cloud_ad, R.id.iv_back_curtime, R.id.iv_change_screen, R.id.fl_playRooter,
            R.id.fl_cloudPreviewRoot, R.id.btn_cloud_play_capture, R.id.back_img, R.id.btn_cloud_play_video_cut,
            R.id.btn_cloud_play_audio})
    public void onClick(View view) {
        // Ids handled here act mainly on the live player. Any id not matched falls through to
        // onViewClicked, which handles the cloud playback buttons, the preview frame, the play
        // area, the back-to-now icon and the ad.
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.right_img:
                DevSettingActivityCM.start(this, presenter.deviceId);
                break;
            // Toggles between the PTZ wheel and the time scale. If the wheel is showing, it is
            // hidden and the speak bar and time scale come back; otherwise the time scale and
            // speak bar are hidden and the wheel is shown. Only the chosen container is made
            // visible at the end.
            case R.id.ibtn_play_ptz: {
                final LinearLayout ptzRooter = mLlPtzRooter;
                LinearLayout contentRooter;
                if (ptzRooter.getVisibility() == View.VISIBLE) {
                    ptzRooter.setVisibility(View.GONE);
                    mLlPlaySpeakContent.setVisibility(View.VISIBLE);
                    contentRooter = mLlTimeScaleRooter;
                } else {
                    mLlTimeScaleRooter.setVisibility(View.GONE);
                    mLlPlaySpeakContent.setVisibility(View.GONE);
                    contentRooter = mLlPtzRooter;
                }
                contentRooter.setVisibility(View.VISIBLE);
            }
            break;
            case R.id.ibtn_play_record:
                // The result of comparing the record status with 40 is passed straight to
                // toggleRecording, which decides from it whether to start or stop.
                boolean isTrue = mMultiViewPlayView.getSingleView().getRecordStatus() == 40;
                presenter.toggleRecording(isTrue);
                break;
            case R.id.iv_change_screen:
                // Audio is switched off before the presenter is asked to change orientation.
                presenter.setAudioOn(false);
                presenter.setOrientation(true);
                break;
            case R.id.sb_audio:
                // An audio status of 31 passes true to setAudioOn and any other status passes
                // false, so the button always asks for the opposite of the current state.
                int audioStatus = mMultiViewPlayView.getSingleView().getAudioStatus();
                isTrue = audioStatus == 31;
                presenter.setAudioOn(isTrue);
                break;
            case R.id.tv_video_quality:
                // Quality flips between 0 and 1 on both the label and the stream. Any other value
                // leaves both unchanged.
                int videoQuality = mTvVideoQuality.getVideoQuality();
                if (videoQuality == 0) {
                    mTvVideoQuality.setVideoQuality(1);
                    mMultiViewPlayView.getSingleView().setStreamQuality(1);
                } else if (1 == videoQuality) {
                    mTvVideoQuality.setVideoQuality(0);
                    mMultiViewPlayView.getSingleView().setStreamQuality(0);
                }
                break;
            case R.id.ibtn_play_back_file:
                // Mode 0 switches to 1, and any other mode, including -1, switches to 0. loading
                // is set even when setBackPlayMode returns early, which happens when the mode is
                // unchanged or when TF is refused for a missing card.
                presenter.loading = true;
                int backPlayMode = presenter.getPlayMode();
                // 0 = 云视频， 1 = TF卡
                setBackPlayMode(backPlayMode != 0 ? 0 : 1);
                break;
            case R.id.iv_soothingMusic:
                // The icon's selected state tracks the ring. A selected icon stops it and an
                // unselected one starts it, then the state flips. Only after stopping is the
                // auto-hide task rescheduled. It is removed first, so at most one hide task is
                // pending.
                if (mIvSoothingMusic.isSelected()) {
                    mMultiViewPlayView.getSingleView().getDevice().getConnection().stopDevRingAlt(0);
                } else {
                    mMultiViewPlayView.getSingleView().getDevice().getConnection().startDevRing(0);
                }
                mIvSoothingMusic.setSelected(!mIvSoothingMusic.isSelected());
                if (!mIvSoothingMusic.isSelected()) {
                    // 延迟自动隐藏控制条
                    mainHandler.removeCallbacks(this);
                    mainHandler.postDelayed(this, autoHideDelay);
                }
                break;
            case R.id.sb_capture:
                presenter.showPreviewPath();
                break;
            default:
                onViewClicked(view);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Pan mode moves the window for the keyboard instead of resizing the layout. The keep-on
        // flag holds the screen awake while this activity is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_cloud_play;
    }

    @Override
    public void hideVideoProgress() {mVvProgressBar.setVisibility(View.GONE);}

    /**
     * Starts with settings hidden and the PTZ, quality, playback and record groups disabled.
     * onDevCap and showPlayStateView enable them once the device reports its caps and play state.
     * initData calls this right after making the settings icon visible, so the icon ends up
     * invisible.
     */
    protected void initTopButtons() {
        mRightImg.setVisibility(View.INVISIBLE);
        mLlPlayPtz.disable();
        mLlVideoQuality.disable();
        mLlPlayCallback.disable();
        mLlPlayRecord.disable();
        mIvChangeScreen.setVisibility(View.INVISIBLE);
    }

    /**
     * Navigation bar height, read only when the device has one; otherwise it stays 0. It is only
     * logged.
     */
    private int dhHeight;
    /**
     * Main-looper handler for the auto-hide task (this Runnable) and the delayed talk stop.
     * onDestroy clears all its callbacks and sets it to null.
     */
    private Handler mainHandler;

    @Override
    protected void initData(Bundle savedInstanceState) {
        AppLogger.log(TAG, "initEventAndData");
        // Created before anything that may post to it, such as the control callbacks.
        mainHandler = new Handler(Looper.getMainLooper());
        //设置属性
        mRightImg.setVisibility(View.VISIBLE);
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mRightImg.setImageResource(R.drawable.slt_tool_bar_setting_bg);

        initTopButtons();

        boolean status = NavBarUtil.hasNavigationBar(this);
        AppLogger.log("status", "status=" + status);
        if (status) {
            dhHeight = NavBarUtil.getNavigationBarHeight(this);//获取导航栏的高度
            AppLogger.log("status", "mDhHeight=" + dhHeight);
        }
        Point point = AppUtils.getScreenSize(this);
        // Portrait player height is screen width times 240/360. For example, a 1080 px wide screen
        // gives (int)(1080 × 0.6667) = 720 px.
        mFlPlayRooter.getLayoutParams().height = (int) (point.x * portraitHeightRatio);
        mIbtnPlayPtz.setEnabled(false);
        mRlDevSwitch.setVisibility(View.INVISIBLE);
        mLlPlaySpeakContent.setVisibility(View.VISIBLE);
        mLlPtzRooter.setVisibility(View.INVISIBLE);

        mRlPlayPtzContent.setOnPtzEventListener(this);
        mSbSpeaker.setOnTouchListener(this);//按住说话监听

        // Allows up to 10 simultaneous streams on STREAM_MUSIC. The last argument is sample-rate
        // quality, which has no effect on the platform.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        camShotSoundId = soundPool.load(this, R.raw.cam_shot, 1);
        recordSoundId = soundPool.load(this, R.raw.record, 1);
        fwSoundId = soundPool.load(this, R.raw.fw, 1);
        gjSoundId = soundPool.load(this, R.raw.gj, 1);

        // Only the bounds are decoded, so no bitmap is allocated. Each icon's outHeight then sizes
        // the state buttons below.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.ic_play_audio_off_nor, options);

        BitmapFactory.Options options1 = new BitmapFactory.Options();
        options1.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.ic_play_speak_nor, options1);

        mSbAudio.setIconResources(R.drawable.slt_play_audio_off, R.drawable.slt_play_audio_on);//声音
        // Button size is 1.5 times the audio-off icon height. For example, a 48 px icon gives 72
        // px.
        mSbAudio.setSizesInPixels((int) (options.outHeight * 1.5), 6, -2);
        mSbAudio.setText(R.string.sheng_ying);
        mSbAudio.setNeedLoading(false);
        mSbCapture.setIconResources(R.drawable.slt_play_capture, R.drawable.slt_play_capture);//拍照
        mSbCapture.setSizesInPixels((int) (options.outHeight * 1.5), 6, -2);
        mSbCapture.setText(R.string.pai_zhao);
        mSbCapture.setNeedLoading(false);
        mSbSpeaker.setIconResources(R.drawable.slt_play_speaker, R.drawable.slt_play_speaker);
        // The speaker button is also scaled by speakButtonScale. With the default 0.9, a 48 px
        // icon gives (int)(48 × 1.5 × 0.9) = 64 px.
        mSbSpeaker.setSizesInPixels((int) (options1.outHeight * 1.5 * speakButtonScale), 6, -2);
        mSbSpeaker.setText(R.string.speak_normal);
        System.gc();
        mIvSoothingMusic.setVisibility(View.INVISIBLE);
        mMultiViewPlayView.setOnAddDevPlayListener(this);
        presenter.setProgressVisible(false);
        presenter.loadDeviceList();
        // A status of 100 from the talk status view ends push-to-talk through setLandscape(false),
        // the same call onTouch makes when the button is released.
        mTalkStatusView.setOnTalkStatusListener(new TalkSendStatusView.OnTalkStatusListener() {
            @Override
            public void onTalkStatusChanged(int status, int extra) {
                if (100 == status) {
                    presenter.setLandscape(false);
                }
            }
        });
        presenter.setPlaybackState(getResources().getConfiguration().orientation);

        // When the live stream is not opened, the view for the scale mode from the intent is laid
        // out at once. With the live stream opened, the layout comes from the later mode changes.
        if (!presenter.autoScroll) {
            showAndHideView(presenter.getScaleMode());
        }
        // Back-play mode from the intent defaults to 0. setBackPlayMode does nothing when this
        // equals the presenter's current play mode, so startBackPlay runs here only if the two
        // differ.
        setBackPlayMode(getIntent().getIntExtra("EXTRA_BACK_PLAY_MODE", 0));
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A sub-device gets a Device built here, holding one offline sub-device on channel 0. When
        // findDevice returns null, presenter.device2 is left unchanged.
        Device device;
        if (intent.hasExtra("EXTRA_SUB_DEVICE_ID")) {
            String subDeviceId = intent.getStringExtra("EXTRA_SUB_DEVICE_ID");
            String subDeviceName = intent.getStringExtra("EXTRA_SUB_DEVICE_NAME");
            String subDeviceCap = intent.getStringExtra("EXTRA_SUB_DEVICE_CAP");
            device = new Device(presenter.deviceId, subDeviceCap, null);
            Device.SubDevice subDevice = new Device.SubDevice();
            subDevice.isOnline = false;
            subDevice.chnNum = 0;
            subDevice.subDevName = subDeviceName;
            subDevice.subId = subDeviceId;
            subDevice.devId = presenter.deviceId;
            device.subDevList = Collections.synchronizedList(new ArrayList<Device.SubDevice>());
            device.subDevList.add(subDevice);
        } else {
            device = DeviceManager.getInstance().findDevice(presenter.deviceId);
        }
        if (device != null) {
            presenter.device2 = device;
            // For a multi-split device, the sub-device on the launch channel supplies the title
            // and the online checks used in playDevice and the device list.
            if (device.isMultiSplit) {
                presenter.subDevice = device.findSubDeviceByChannel(presenter.channel);
            }
        }
        // Defaults match start(): live view, live stream opened, both back-play modes allowed and
        // no pending seek.
        int currentPlayMode = intent.getIntExtra("EXTRA_CURRENT_PLAY_MODE", 2);
        boolean openLiveStream = intent.getBooleanExtra("EXTRA_OPEN_LIVE_STREAM", true);
        boolean onlyOneBackPlayMode = intent.getBooleanExtra("EXTRA_ONLY_ONE_BACK_PLAY_MODE", false);
        long autoBackPlayTime = intent.getLongExtra("EXTRA_AUTO_BACK_PLAY_TIME", -1L);
        presenter.setScaleMode(currentPlayMode);
        presenter.autoScroll = openLiveStream;
        presenter.showErrorTips = onlyOneBackPlayMode;
        // The auto back-play time becomes the pending seek. showTimeRecords passes it to autoSeek
        // once the records arrive, and showPreviewImage uses it through seekBackPlay.
        presenter.oldestEventTime = autoBackPlayTime;
        mMultiViewPlayView.getSingleView().setOpenLiveStream(openLiveStream);
    }

    /**
     * The window and player are reset to portrait only in back-play or when the live stream was
     * not opened. When showPortraitOrFullScreenView calls this with false and the live stream
     * opened, that method has already made the same changes itself.
     */
    private void setPortraitMode(boolean isBackPlayMode) {
        AppLogger.log(TAG, "setPortraitMode >>> isBackPlayMode=" + isBackPlayMode);
        if (isBackPlayMode || !(presenter.autoScroll)) {
            AppUtils.setFullScreen(this, false);
            AppUtils.setImmersiveMode(this, true);
            mToolBar.setVisibility(View.VISIBLE);
            mFlPlayBottomContent.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mFlPlayRooter.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = (int) (AppUtils.getScreenSize(this).x * portraitHeightRatio);
        }
        // The ad shows again only if showCloudAd tagged it "show"; setDateAdapter and onStart
        // clear that tag.
        mImageViewCloudAd.setVisibility(mImageViewCloudAd.getTag() == null ? View.GONE : View.VISIBLE);
        mLlTimeScaleRooter.setVisibility(View.VISIBLE);
        // In portrait the preview sits a small margin above the bottom because the time scale lies
        // below the player. Landscape uses a much larger margin because the time scale then
        // overlays the player's bottom.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFlCloudPreviewRoot.getLayoutParams();//获取时间轴预览图布局参数
        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.w_10px);
        mLlTimeControlView.setPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mLlTimeScaleRooter.getLayoutParams();//获取时间轴布局参数
        layoutParams1.removeRule(RelativeLayout.ALIGN_BOTTOM);
        layoutParams1.addRule(RelativeLayout.BELOW, R.id.fl_playRooter);//竖屏时间轴在播放窗口下面
        mLlTimeScaleRooter.setBackgroundColor(getResources().getColor(android.R.color.transparent));//将背景颜色换成透明
        mLlTimeScaleRooter.setAlpha(1);//透明度设置
        mFlPlayRooter.setClickable(false);
        // 显示预览
        if (!mFlCloudPreviewRoot.isShown() && mFlCloudPreviewRoot.getTag() != null) {
            mFlCloudPreviewRoot.setVisibility(View.VISIBLE);
        }
        hideLandscapeControls();
        hideVerticalControls();
    }

    /**
     * Mirror of setPortraitMode with the opposite test: the window goes full screen and the player
     * fills the screen only in back-play or when the live stream is opened.
     */
    private void setLandscapeMode(boolean isBackPlayMode) {
        AppLogger.log(TAG, "setLandscapeMode >>> isBackPlayMode=" + isBackPlayMode);
        if (isBackPlayMode || presenter.autoScroll) {
            AppUtils.setFullScreen(this, true);
            AppUtils.setImmersiveMode(this, false);
            mToolBar.setVisibility(View.GONE);
            mFlPlayBottomContent.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = mFlPlayRooter.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mImageViewCloudAd.setVisibility(View.GONE);
        // The time scale is shown over the player only if the recycler view already has an
        // adapter; otherwise it stays gone.
        mLlTimeScaleRooter.setVisibility(mTimeScaleRecyclerView.getAdapter() != null ? View.VISIBLE : View.GONE);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFlCloudPreviewRoot.getLayoutParams();
        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.w_320px);
        mLlTimeControlView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.w_30px));
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mLlTimeScaleRooter.getLayoutParams();
        layoutParams1.removeRule(RelativeLayout.BELOW);
        layoutParams1.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.fl_playRooter);//横屏时间轴与播放窗口底部对齐
        mLlTimeScaleRooter.setBackgroundColor(getResources().getColor(R.color.mainBackgroundColor));
        mLlTimeScaleRooter.setAlpha(0.7f);//透明度设置
        // Made clickable so taps on the player reach onViewClicked, which toggles the time scale,
        // the preview and the landscape controls.
        mFlPlayRooter.setClickable(true);
        showLandscapeControls();
    }

    /**
     * Resets the time scale and date spinner and rebuilds their listeners. setBackPlayMode,
     * onDeviceSelected and onTfCardFormatted call it before startBackPlay, so the records and
     * dates for the new source land on an empty timeline.
     */
    protected void initCloudEventAndData() {
        AppLogger.log(TAG, "initCloudEventAndData >>> getResources().getConfiguration().orientation="
                + getResources().getConfiguration().orientation);
        mLlTimeControlView.setVisibility(View.GONE);
        mImageViewCloudBackCurTime.setVisibility(View.GONE);
        // 时间轴的事件类型颜色
        ListType.Normal.setColor(getResources().getColor(R.color.NormalEventColor));
        ListType.Motion.setColor(getResources().getColor(R.color.MotionEventColor));
        ListType.Sound.setColor(getResources().getColor(R.color.SoundEventColor));
        ListType.Temp.setColor(getResources().getColor(R.color.TempEventColor));
        // Clearing the preview and spinner tags and the adapter puts the spinner back into its
        // first-selection state. In that state the next selection of item 0 takes the
        // scroll-to-now path in spinnerItemListener.
        mFlCloudPreviewRoot.setTag(null);
        mSpinner.setTag(null);
        mSpinner.setAdapter(null);
        mTimeScaleRecyclerView.reset();
        // The spinner tag chooses the path. Item 0 with a null tag scrolls to the current time and
        // marks the tag "Normal". "Date_Changed", set through performSelectDay, scrolls to the
        // presenter's indicate time and resumes driven scrolling. Anything else jumps to the start
        // of the selected day at the two-hour scale.
        spinnerItemListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppLogger.log(TAG, "onItemSelected >>> position=" + position
                        + " >>> (String) mSpinner.getSelectedItem()=" + mSpinner.getSelectedItem()
                        + " >>> mSpinner.getTag()=" + mSpinner.getTag());
                // A simulated drag cancels any pending return-to-now task before the day changes.
                timeScaleScrollListener.onScrollStateChanged(mTimeScaleRecyclerView,
                        RecyclerView.SCROLL_STATE_DRAGGING);
                presenter.selectDay(position);
                // 滚轮设置为当天时间
                if (position == 0 && mSpinner.getTag() == null) {
                    AppLogger.log(TAG, "onItemSelected >>> mPresenter.getIndicateTime()="
                            + presenter.getIndicateTime()
                            + " >>> mTimeScaleRecyclerView.getEndTime()=" + mTimeScaleRecyclerView.getEndTime());
                    mSpinner.setTag("Normal");
                    mTimeScaleRecyclerView.scrollToTime((System.currentTimeMillis() / 1000L));
                    return;
                }
                hidePreview();
                mTimeScaleRecyclerView.endDrivenScroll();
                if (presenter.autoScroll) {
                    mImageViewCloudBackCurTime.setVisibility(View.VISIBLE);
                }
                if (mSpinner.getTag() != null && mSpinner.getTag().equals("Date_Changed")) {
                    mSpinner.setTag("Normal");
                    mTimeScaleRecyclerView.scrollToTime(presenter.getIndicateTime());
                    mTimeScaleRecyclerView.beginDrivenScroll();
                    return;
                }
                mTimeScaleRecyclerView.setTimeScale(TimeScale.TwoHour);
                // The item text is parsed as yyyy-MM-dd into milliseconds and divided by 1000,
                // because the time scale works in seconds.
                mTimeScaleRecyclerView.scrollToTime(TimeUtils.parseTimeMillis("yyyy-MM-dd",
                        (String) mSpinner.getSelectedItem()) / 1000L);
                // Reporting idle afterwards schedules the ten-second return task when in playback
                // (scale mode 3).
                timeScaleScrollListener.onScrollStateChanged(mTimeScaleRecyclerView, RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        };
        // Called for both user scrolls and receiver-driven moves. Only user moves (fromReceiver
        // false) may switch the day through checkTimeChanged, but every call is passed to
        // handleTimeScaleEvent.
        mTimeScaleRecyclerView.setOnTimeIndicateListener(new TimeRangeListener() {
            @Override
            public void onRangeChanged(boolean fromReceiver, boolean startTime, int availableIndex,
                                       long time, long startTime2, long endTime,
                                       TimeScaleItem lastStartEvent,
                                       TimeScaleItem lastEndEvent) {
                if (presenter == null) return;
                if (presenter.autoScroll) {
                    // With the live stream opened, the back-to-now icon hides when the indicator
                    // reports a start time and shows otherwise.
                    mImageViewCloudBackCurTime.setVisibility(startTime ? View.GONE : View.VISIBLE);
                }
                if (!fromReceiver) {
                    presenter.checkTimeChanged(startTime, time, mTimeScaleRecyclerView.getEndTime(),
                            mSpinner.getSelectedItemPosition());
                }
                presenter.handleTimeScaleEvent(fromReceiver, startTime, availableIndex, time, startTime2,
                        endTime, lastStartEvent, lastEndEvent);
            }
        });
        // Dragging cancels the pending task. Going idle in scale mode 3 schedules one that runs
        // after 10000 ms. It hides the preview, moves the indicate time to the simulated driven
        // time and resumes driven scrolling unless that time falls on another day.
        timeScaleScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (presenter == null) return;
                AppLogger.log(TAG, "onScrollStateChanged >>> newState=" + newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    AppLogger.log(TAG, "onScrollStateChanged >>> removeReturnCurrentBackPlayTimeTask");
                    mTimeScaleRecyclerView.cancelDelayedTask();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && presenter.getScaleMode() == 3) {
                    AppLogger.log(TAG, "onScrollStateChanged >>> startReturnCurrentBackPlayTimeTask");
                    mTimeScaleRecyclerView.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppLogger.log(TAG, "onScrollStateChanged >>> resumeDrivenScroll");
                            // The delayed task can fire after finish has begun or after the
                            // presenter is gone, so both are checked first.
                            if (isFinishing()) return;
                            if (presenter == null) return;
                            CloudPlayActivity.this.hidePreview();
                            presenter.setIndicateTime(mTimeScaleRecyclerView.getSimulateDrivenScrollTime());
                            // A true result means checkTimeChanged detected a day change, so
                            // driven scrolling is not restarted here; the day switch handles the
                            // move.
                            if (!presenter.checkTimeChanged(false, mTimeScaleRecyclerView.getSimulateDrivenScrollTime(),
                                    mTimeScaleRecyclerView.getEndTime(), mSpinner.getSelectedItemPosition())) {
                                mTimeScaleRecyclerView.beginDrivenScroll();
                                mTimeScaleRecyclerView.driveScrollToTime(mTimeScaleRecyclerView.getSimulateDrivenScrollTime());
                            }
                            // The scale returns to forty seconds whether or not the day changed.
                            mTimeScaleRecyclerView.setTimeScale(TimeScale.FortySecond);
                        }
                    }, 10000);
                }
            }
        };
        mTimeScaleRecyclerView.setOnScrollListener(timeScaleScrollListener);
        mTimeScaleRecyclerView.setAutoMoveToNextTime(false);
        // Sets the period of onTimedRefresh below, which startTimedRefresh then begins calling.
        mTimeScaleRecyclerView.setRefreshTime(30);
        mTimeScaleRecyclerView.setOnTimedRefreshListener(new TimedRefreshListener() {
            @Override
            public void onTimedRefresh() {
                // In TF mode, with the last spinner item selected, the record dates are requested
                // again.
                if (presenter.getPlayMode() == 1 && mSpinner.getSelectedItemPosition() == mSpinner.getCount() - 1) {
                    presenter.requestRecordDates();
                }
                // Records refresh only while item 0 is selected. Cloud mode asks for recent events
                // and TF mode for all records, both passing the start time of the last normal
                // event on the time scale.
                if (mSpinner.getSelectedItemPosition() != 0) {
                    return;
                }
                if (presenter.getPlayMode() == 0) {
                    presenter.requestRecentEvents(getLastNormalEventStartTime());
                } else if (presenter.getPlayMode() == 1) {
                    presenter.requestAllRecords(getLastNormalEventStartTime());
                }
            }
        });
        mTimeScaleRecyclerView.startTimedRefresh();
        mFlPlayRooter.setClickable(false);
        // In landscape the overlay layout is applied now with isBackPlayMode false, so the window
        // itself is resized only when the live stream is opened.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeMode(false);
        }
    }

    /**
     * Rebuilt on each initCloudEventAndData call and attached in setDateAdapter just before the
     * adapter.
     */
    private AdapterView.OnItemSelectedListener spinnerItemListener;
    /**
     * Also called directly with DRAGGING or IDLE to cancel or schedule the return task without a
     * real scroll.
     */
    private RecyclerView.OnScrollListener timeScaleScrollListener;

    /**
     * The cloud video view is the player the presenter drives for cloud playback.
     */
    @Override
    public GosCloudMediaPlayer getPlayer() {return mVideoView;}

    /**
     * Forces play mode 0 and the cloud icon. The ad image loads only for a device the user owns,
     * skipping Glide's memory and disk caches, and is tagged "show" so setPortraitMode can bring
     * it back later.
     */
    @Override
    public void showCloudAd() {
        presenter.setPlayMode(0);
        mIbtnPlayBackFile.setImageResource(R.drawable.slt_cloud_mode_bg);
        Device device = presenter.device2;
        boolean isOwn = device != null && device.isOwn;
        if (isOwn) {
            Glide.with(this).load(getString(R.string.cloud_ad_image_url)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mImageViewCloudAd);
            mImageViewCloudAd.setTag("show");
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isOwn) {
                mImageViewCloudAd.setVisibility(View.VISIBLE);
            }
        } else {
            resetLandscapeBackPlayModeButtonStatus();
        }
    }

    public boolean isHorizontalContainerShown() {
        return mLlHorizontalContainer.isShown();
    }

    /**
     * Does nothing when the live stream is not opened. Click listeners are set again on each call,
     * replacing the previous ones.
     */
    public void showLandscapeControls() {
        if (!presenter.autoScroll) return;
        mLlHorizontalContainer.setVisibility(View.VISIBLE);
        final ImageView btnAudio = (ImageView) mLlHorizontalContainer.findViewById(R.id.btn_landscape_audio);
        ImageView btnBackPlayMode = (ImageView) mLlHorizontalContainer.findViewById(R.id.btn_landscape_backPlayMode);
        // showErrorTips holds the onlyOneBackPlayMode extra, so the source switch is hidden when
        // only one back-play mode is allowed.
        if (presenter.showErrorTips) {
            btnBackPlayMode.setVisibility(View.GONE);
        }
        // In cloud playback the mute state comes from the Boolean tag that onViewClicked and
        // showAndHideView store on mBtnCloudPlayAudio. Elsewhere an audio status of 31 selects the
        // silence icon.
        btnAudio.setImageResource((presenter.getScaleMode() == 3 && presenter.getPlayMode() == 0
                ? (Boolean) mBtnCloudPlayAudio.getTag()
                : mMultiViewPlayView.getSingleView().getAudioStatus() == 31)
                ? R.drawable.slt_landscape_silence_bg : R.drawable.slt_landscape_sound_bg);
        btnBackPlayMode.setImageResource(presenter.getPlayMode() == 0
                ? R.drawable.slt_landscape_cloud_mode_bg : R.drawable.slt_landscape_tf_mode_bg);
        btnAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cloud playback goes through the cloud audio button's click, TF playback toggles
                // the live player's audio directly, and live view goes through the presenter. The
                // icon is then worked out again from the new state.
                if (presenter.getScaleMode() == 3) {
                    if (presenter.getPlayMode() == 0) {
                        mBtnCloudPlayAudio.performClick();
                    } else {
                        switchAudio(mMultiViewPlayView.getSingleView().getAudioStatus() == 31);
                    }
                } else {
                    presenter.setAudioOn(mMultiViewPlayView.getSingleView().getAudioStatus() == 31);
                }
                int resId = R.drawable.slt_landscape_sound_bg;
                if (presenter.getScaleMode() == 3 && presenter.getPlayMode() == 0) {
                    if ((Boolean) mBtnCloudPlayAudio.getTag()) {
                        resId = R.drawable.slt_landscape_silence_bg;
                    }
                } else if (mMultiViewPlayView.getSingleView().getAudioStatus() == 31) {
                    resId = R.drawable.slt_landscape_silence_bg;
                }
                btnAudio.setImageResource(resId);
            }
        });

        btnBackPlayMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timeline returns to the current time before the source switch, which also
                // drops back to live view.
                presenter.loading = true;
                backToCurrentTime();
                setBackPlayMode(presenter.getPlayMode() != 0 ? 0 : 1);
            }
        });
    }

    @Override
    public TimeScaleItem findTimeItem(ListType type, long time) {
        return mTimeScaleRecyclerView.getTimeItem(type, time);
    }

    /**
     * Maps PTZ wheel directions to device ptz commands on channel 0: 0 to 1, 1 to 2, 2 to 3, and 3
     * to 6. Any other direction sends nothing.
     */
    @Override
    public void onError(int direction) {
        int command;
        DeviceConnection connection;
        switch (direction) {
            case 0:
                connection = mMultiViewPlayView.getSingleView().getDevice().getConnection();
                command = 1;
                break;
            case 1:
                connection = mMultiViewPlayView.getSingleView().getDevice().getConnection();
                command = 2;
                break;
            case 2:
                connection = mMultiViewPlayView.getSingleView().getDevice().getConnection();
                command = 3;
                break;
            case 3:
                connection = mMultiViewPlayView.getSingleView().getDevice().getConnection();
                command = 6;
                break;
            default:
                return;
        }
        connection.ptz(0, command);
    }

    @Override
    public void performSelectDay(int dayNum, String spinnerTag) {
        // Choosing the day that is already selected is ignored. Otherwise the tag is set before
        // setSelection so spinnerItemListener takes the path that tag selects.
        if (dayNum == mSpinner.getSelectedItemPosition()) {
            return;
        }
        AppLogger.log(TAG, "performSelectDay >>> dayNum=" + dayNum + " >>> spinnerTag=" + spinnerTag);
        mSpinner.setTag(spinnerTag);
        mSpinner.setSelection(dayNum);
    }

    /**
     * A time of zero or less cancels any pending auto seek (-1 means none). If checkTimeChanged
     * reports a change, nothing else happens here and the pending time (presenter.oldestEventTime)
     * is kept. showTimeRecords then calls this again once the records for that day arrive.
     */
    public void autoSeek(long time) {
        if (time > 0) {
            presenter.setIndicateTime(time);
            if (!presenter.checkTimeChanged(false, time, mTimeScaleRecyclerView.getEndTime(),
                    mSpinner.getSelectedItemPosition())) {
                // Playback starts only if a normal record covers the time. In cloud mode the video
                // view is brought forward with its progress bar before the seek.
                TimeScaleItem cameraEvent = mTimeScaleRecyclerView.getTimeItem(ListType.Normal, time);
                AppLogger.log(TAG, "autoSeek >>> cameraEvent=" + cameraEvent);
                if (cameraEvent != null) {
                    if (presenter.getPlayMode() == 0) {
                        mMultiViewPlayView.setVisibility(View.INVISIBLE);
                        mRlPlay.setVisibility(View.INVISIBLE);
                        mFlVideoViewRooter.setVisibility(View.VISIBLE);
                        mVideoView.setVisibility(View.VISIBLE);
                        showVideoProgress();
                    }
                    // Kept as the pending time, so when showPreviewImage runs after the capture
                    // finishes it seeks there through seekBackPlay.
                    presenter.oldestEventTime = time;
                    mTimeScaleRecyclerView.beginDrivenScroll();
                    mTimeScaleRecyclerView.driveScrollToTime(time);
                    presenter.seekPlayback(time);
                } else {
                    // With no record at that time, the pending seek is dropped and a toast is
                    // shown.
                    presenter.oldestEventTime = -1;
                    showToast(getString(R.string.no_video_data));
                }
            }
        } else {
            presenter.oldestEventTime = -1;
        }
    }

    @Override
    public void setTimeRange(long min, long max) {
        mTimeScaleRecyclerView.setTimeRange(min, max);
    }

    /**
     * The three playback buttons return early in scale mode 2, so they act only during playback.
     */
    void onViewClicked(View v) {
        AppLogger.log(TAG, "onViewClicked >>> view.getId()=" + v.getId());
        switch (v.getId()) {
            case R.id.btn_cloud_play_audio: {
                if (presenter.getScaleMode() == 2) return;
                boolean isQuiet = false;
                // Cloud mode toggles the video view's quiet flag. TF mode starts audio when the
                // status is 31 and stops it otherwise, then treats the new status 31 as quiet.
                // With play mode -1, quiet stays false. The stored tag is what the landscape audio
                // button reads.
                if (presenter.getPlayMode() == 0) {
                    mVideoView.setQuiet(!mVideoView.isQuiet());
                    isQuiet = mVideoView.isQuiet();
                } else if (presenter.getPlayMode() == 1) {
                    int audioStatus = mMultiViewPlayView.getSingleView().getAudioStatus();
                    AppLogger.log(TAG, "onCloudViewClicked >>> audioStatus=" + audioStatus);
                    if (audioStatus == 31) {
                        mMultiViewPlayView.getSingleView().startAudio();
                    } else {
                        mMultiViewPlayView.getSingleView().stopAudio();
                    }
                    AppLogger.log(TAG, "onCloudViewClicked >>> mMultiViewPlayView.getSingleView().getAudioStatus()=" + mMultiViewPlayView.getSingleView().getAudioStatus());
                    isQuiet = mMultiViewPlayView.getSingleView().getAudioStatus() == 31;
                }
                AppLogger.log(TAG, "onCloudViewClicked >>> isQuiet=" + isQuiet);
                mBtnCloudPlayAudio.setCompoundDrawablesWithIntrinsicBounds(null,
                        isQuiet ? getResources().getDrawable(R.drawable.slt_play_audio_off) : getResources().getDrawable(R.drawable.slt_play_audio_on),
                        null,
                        null);
                mBtnCloudPlayAudio.setTag(isQuiet);
                break;
            }
            case R.id.btn_cloud_play_capture: {
                if (presenter.getScaleMode() == 2) return;
                // Capture is refused unless in TF mode or the cloud player status is 2.
                if (mVideoView.getPlayerStatus() != 2 && presenter.getPlayMode() != 1) {
                    showToast(getString(R.string.cloud_play_cannot_capture_tip));
                    return;
                }
                String devDirPath = FileUtils.getCaptureDir(UlifeplusApp.instance.userInfo.userName, presenter.deviceId).getAbsolutePath();
                // The file name is the current local time as yyyy-MM-dd HH:mm:ss plus ".jpg",
                // inside this user's capture folder for the device.
                String datePath = TimeUtils.formatDate(new Date(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));

                String filePath = devDirPath + File.separator + datePath + ".jpg";
                // 播放声音
                soundPool.play(camShotSoundId, 1f, 1f, 0, 0, 1);
                // TF playback captures a frame from the live player view. In both modes the path
                // is also passed to presenter.saveCapture.
                if (presenter.getPlayMode() == 1) {
                    mMultiViewPlayView.getSingleView().capture(filePath);
                }
                presenter.saveCapture(filePath);
                break;
            }
            case R.id.btn_cloud_play_video_cut:
                if (presenter.getScaleMode() == 2) return;
                presenter.startSaveVideo();
                break;
            // The play icon on the preview shows only after showPreviewImage has loaded the
            // thumbnail, so a tap before then does nothing.
            case R.id.fl_cloudPreviewRoot:
                if (mImageView_cloudPreviewPlayVideo.isShown()) {
                    resumeTfPlayback();
                }
                break;
            case R.id.fl_playRooter:
                // 切换时间轴显示和隐藏
                AppLogger.log(TAG, "onViewClicked >>> mLlTimeScaleRooter.isShown()=" + mLlTimeScaleRooter.isShown());
                // Only after a date adapter exists. A visible preview is hidden and tagged
                // "Unclicked" so it can return; a hidden tagged preview is shown again; then the
                // time scale's visibility flips.
                if (mSpinner.getAdapter() != null) {
                    if (mFlCloudPreviewRoot.isShown()) {
                        mFlCloudPreviewRoot.setTag("Unclicked");
                        mFlCloudPreviewRoot.setVisibility(View.GONE);
                    } else if (!mFlCloudPreviewRoot.isShown() && mFlCloudPreviewRoot.getTag() != null) {
                        mFlCloudPreviewRoot.setVisibility(View.VISIBLE);
                    }
                    mLlTimeScaleRooter.setVisibility(mLlTimeScaleRooter.isShown() ? View.GONE : View.VISIBLE);
                }
                // Taps alternate between the landscape controls and the vertical controls; the
                // vertical ones appear only in live view with the live stream opened.
                if (isHorizontalContainerShown()) {
                    hideLandscapeControls();
                    if (presenter.getScaleMode() == 2 && presenter.autoScroll) {
                        showVerticalControls();
                    }
                } else {
                    hideVerticalControls();
                    showLandscapeControls();
                }
                break;
            case R.id.iv_back_curtime:
                backToCurrentTime();
                break;
            case R.id.iv_cloud_ad:
                PackageOrderActivityCM.start(this, presenter.deviceId);
                break;
            default:
                break;
        }
    }

    @Override
    public void setDateAdapter(ArrayAdapter<String> adapter) {
        // The arrival of dates clears the ad and its tag. The listener is attached before the
        // adapter so the spinner's first selection event reaches spinnerItemListener.
        mImageViewCloudAd.setTag(null);
        mImageViewCloudAd.setVisibility(View.GONE);
        mLlTimeScaleRooter.setVisibility(View.VISIBLE);
        mLlTimeControlView.setVisibility(View.VISIBLE);
        mSpinner.setOnItemSelectedListener(spinnerItemListener);
        mSpinner.setAdapter(adapter);
    }

    @Override
    public void onResult(DevResult result) {
        DevResult.DevCmd devCmd = result.getDevCmd();
        int responseCode = result.getResponseCode();
        // Talk start results count only when the talk status is not 53. Code 0 starts the
        // countdown and any other code shows a toast.
        if (DevResult.DevCmd.startTalk == devCmd) {//语音对讲命令
            if (mMultiViewPlayView.getSingleView().getTalkStatus() != 53) {
                if (responseCode == 0) {
                    mTalkStatusView.startCountdown();
                } else {
                    showToast(getString(R.string.talk_open_falied));
                }
            }
        } else if (DevResult.DevCmd.sendSpeakFile == devCmd) {
            // Speak-file results show a toast only on failure.
            if (responseCode == 0) {
                return;
            }
            showToast(getString(R.string.send_talk_file_failed));
        } else if (DevResult.DevCmd.startVideo == devCmd) {//开始看视频
            // A startVideo code of -1029 opens the confirm dialog, and confirming it calls
            // presenter.openMainActivity.
            if (responseCode == -1029) {
                if (popupDialog == null) {
                    popupDialog = new ConfirmDialog(this, presenter.deviceId) {
                        @Override
                        public void onConfirm() {
                            popupDialog.dismiss();
                            presenter.openMainActivity();
                        }
                    };
                }
                popupDialog.show();
            }
        } else if (DevResult.DevCmd.connect == devCmd) {//连接命令
            // A connect status of 11 disables the live controls through showPlayStateView(false).
            if (((ConnectResult) result).getConnectStatus() == 11) {
                showPlayStateView(false);
            }
        }
    }

    @Override
    public void showDevice(Device d) {
        // The title is set only when the live stream is opened. A multi-split device shows its
        // chosen sub-device's name when one was found.
        if (presenter.autoScroll) {
            if (d.isMultiSplit && presenter.subDevice != null) {
                mTextTitle.setText(presenter.subDevice.subDevName);
            } else {
                mTextTitle.setText(d.deviceName);
            }
        }
    }

    @Override
    public void onDeviceSelected(String uid) {
        // Acts only in screen type 10. It hides the device list, returns to type 11, and binds the
        // uid, passing whether the video status was 22. It then re-enables sensor rotation and
        // turns audio on.
        if (mMultiViewPlayView.getScreenType() == 10) {
            animateAddDevList(false);
            mMultiViewPlayView.setScreenType(11);//改变播放屏幕类型
            boolean change = !presenter.deviceId.equals(uid);
            int videoStatus = mMultiViewPlayView.getSingleView().getVideoStatus();
            presenter.bindDevice(uid, videoStatus == 22);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            presenter.setAudioOn(true);
            switchAudio(true);
            // A different device restarts the timeline and cloud back-play. The same device only
            // reapplies the landscape overlay, when a back-play mode is set, and shows a tagged
            // preview again.
            if (change) {
                initCloudEventAndData();
                presenter.startBackPlay(0);
            } else {
                if (presenter.getPlayMode() != -1) {
                    setLandscapeMode(false);
                }
                if (mFlCloudPreviewRoot.getTag() != null) {
                    mFlCloudPreviewRoot.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onDeviceStatus(String uid, int quality) {
        mTvVideoQuality.setVideoQuality(quality);
    }

    /**
     * 展示回放预览帧
     *
     * @param dateStr  日期
     * @param drawable 图片资源
     */
    @Override
    public void setThumbnail(String dateStr, Drawable drawable) {
        AppLogger.log(TAG, "showPreview >>> textTime=" + dateStr);
        // The tag is cleared so the frame counts as freshly shown; bringToFront keeps it above the
        // player.
        mFlCloudPreviewRoot.setTag(null);
        mFlCloudPreviewRoot.setVisibility(View.VISIBLE);
        mFlCloudPreviewRoot.bringToFront();
        mTvCloudPreviewTime.setText(dateStr);
        mTvCloudPreviewTime.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // Black until showPreviewImage loads the picture, and the progress bar replaces the play
        // icon meanwhile.
        mCloudPreview.setImageResource(R.color.black);
        showPreviewProgress();
    }

    @Override
    public void onVideoData(String uid, DecodeType type, byte[] data, String extra) {
        AppLogger.log(TAG, "onTFCallbackEvent >>> decType=" + type);
        // Capture-finished loads the captured frame as the preview. Playback-finished is posted to
        // the UI thread before returning to the current time.
        if (type == DecodeType.TF_CAPTURE_FINISH) {//捕获结束命令
            showPreviewImage(presenter.previewPath);
        } else if (type == DecodeType.TF_PLAYBACK_FINISH) {//TF回放结束命令
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    backToCurrentTime();
                }
            });
        }
    }

    private void showPreviewProgress() {
        if (mImageView_cloudPreviewPlayVideo.isShown()) {
            mImageView_cloudPreviewPlayVideo.setVisibility(View.GONE);//隐藏预览图片
        }
        if (!mPreviewProgressBar.isShown()) {
            mPreviewProgressBar.setVisibility(View.VISIBLE);//显示进度条
        }
    }

    /**
     * Only new TF stream timestamps, in seconds, move the timeline; a repeated value is skipped,
     * so the scale moves once per distinct second. The log multiplies by 1000 because Date expects
     * milliseconds.
     */
    @Override
    public void onStreamEvent(String uid, RecEventType type, long data, long alisa) {
        if (data < 1514736000L) {
            return;// 1514736000 = 2018-01-01 00:00:00 GMT+8
        }
        AppLogger.log("timeline", "recCallBack >>> type=" + type + " >>> data=" + data
                + " moveTime=" + TimeUtils.formatDate(new Date(data * 1000), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        if (mMultiViewPlayView.getSingleView().getTFRecStreamTimeStamp() != data) {
            mMultiViewPlayView.getSingleView().setTFRecStreamTimeStamp(data);// 设置回播时间戳
            drivenScrollToTimePosition(false, data);//设置时间轴移动时间
        }
    }

    @Override
    public void onDevCap(String uid, DevCap cap) {
        // Does nothing when the live stream is not opened, and a null cap changes nothing.
        if (!presenter.autoScroll) return;
        AppLogger.log("Cap", "devCap:" + cap);
        boolean ctrlVisible = mLlPlayCtrl.getVisibility() == View.VISIBLE;
        if (cap != null) {
            mIbtnPlayPtz.setEnabled(cap.hasPtz);// 设备云台控制能力
            if (!cap.hasPtz) {
                mLlPlayPtz.disable();
            } else {
                mLlPlayPtz.enable();
                mLlPlayPtz.setVisibility(View.VISIBLE);
            }
            // Speaker, mic and lullaby enables follow the cap only while the quality label is
            // enabled, which showPlayStateView sets from the play state.
            if (mTvVideoQuality.isEnabled()) {
                mSbSpeaker.setEnabled(cap.hasSpeaker);//设备扬声器能力
                mSbAudio.setEnabled(cap.hasMic);//设备音频能力
                mIvSoothingMusic.setEnabled(cap.isSupportLullaby);
            }
            if (ctrlVisible) {
                // The is_voxx flag hides the lullaby controls whatever the cap says.
                if (getResources().getBoolean(R.bool.is_voxx)) {
                    mLlRightMusic.setVisibility(View.GONE);
                } else {
                    mLlRightMusic.setVisibility(cap.isSupportLullaby ? View.VISIBLE : View.GONE);
                }
            }
            if (getResources().getBoolean(R.bool.is_voxx)) {
                mIvSoothingMusic.setVisibility(View.GONE);
            } else {
                mIvSoothingMusic.setVisibility(cap.isSupportLullaby ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    @Override
    public void showDeviceList(List<Device> devices) {
        // Replaces the adapter on each call. convert only logs the view index of the device and
        // sets the name in white.
        deviceAdapter = new SingleLayoutAdapter<Device>(this, R.layout.item_play_add_dev_list, devices) {
            @Override
            protected void convert(CommonViewHolder holder, Device device, int index) {
                AppLogger.log("convert", "p=" + mMultiViewPlayView.findViewIndexByUid(device.deviceUid)
                        + ";" + device.deviceName);
                holder.setTextAndColor(R.id.tv_device_name, device.deviceName,
                        getResources().getColor(R.color.white));
            }
        };
        mRvAddDev.setLayoutManager(new LinearLayoutManager(this));
        mRvAddDev.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener2() {
            @Override
            public void onSettingClick(View view, int position) { }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int index) {
                final Device device = (Device) deviceAdapter.getData().get(index);
                // A multi-split device counts as online only when the current sub-device is online
                // as well.
                boolean online = device.isMultiSplit ?
                        (presenter.subDevice != null && presenter.subDevice.isOnline && device.isPlatDevOnline())
                        : device.isPlatDevOnline();
                if (online) {
                    // -1 means the device is not on screen yet. It then plays in the slot picked
                    // for adding, on the presenter's channel, as screen type 11, and the list
                    // slides away.
                    int p = mMultiViewPlayView.findViewIndexByUid(device.deviceUid);
                    if (p == -1) {
                        if (mMultiViewPlayView != null && mMultiViewPlayView.getAddDevSelectedView() != null) {
                            mMultiViewPlayView.getAddDevSelectedView().setChannel(presenter.channel);
                            mMultiViewPlayView.getAddDevSelectedView().setDevice(device, 0);
                            mMultiViewPlayView.getAddDevSelectedView().setScreenType(11);
                            mMultiViewPlayView.getAddDevSelectedView().startVideo();
                            animateAddDevList(false);
                        }
                    } else {
                        showToast(getString(R.string.dev_already_in_screen));
                    }
                } else {
                    showToast(getString(R.string.dev_off_line));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int index) {
                return false;
            }
        });
    }

    @Override
    public void showTimeRecords(List<TimeScaleItem> normalRecords, List<TimeScaleItem> alarmRecords) {
        // Replaces all items, then retries any pending auto-seek. With oldestEventTime at -1,
        // autoSeek only keeps it at -1.
        if (!mLlTimeScaleRooter.isShown()) {
            mLlTimeScaleRooter.setVisibility(View.VISIBLE);
        }
        mTimeScaleRecyclerView.setTimeItems(normalRecords, alarmRecords);
        autoSeek(presenter.oldestEventTime);
    }

    @Override
    public void addOneDay(List<String> dateList, boolean change) {
        AppLogger.log(TAG, "addOneDay >>> dateList.size()=" + dateList.size());
        // Replaces the dates in place on the existing adapter. With change true, item 0 is
        // selected with the "Normal" tag. selectDay(0) and the scroll to now are also called
        // directly, because setSelection fires no event when item 0 is already selected.
        ArrayAdapter adapter = (ArrayAdapter) mSpinner.getAdapter();
        adapter.clear();
        adapter.addAll(dateList);
        adapter.notifyDataSetChanged();
        if (change) {
            mSpinner.setTag("Normal");
            mSpinner.setSelection(0);
            presenter.selectDay(0);
            mTimeScaleRecyclerView.scrollToTime(System.currentTimeMillis() / 1000L);
        }
    }

    @Override
    public void onPlayStateChanged(boolean show) {
        presenter.setProgressVisible(show);
    }

    @Override
    public void drivenScrollToTimePosition(boolean isStartTime, long time) {
        // Ignored in live view (scale mode 2).
        if (presenter.getScaleMode() == 2) {
            return;
        }
        AppLogger.log(TAG, "drivenScrollToTimePosition >>> isStartTime=" + isStartTime + " >>> time=" + time);
        // A start time begins driven scrolling. Otherwise the scale moves to the time, and a
        // positive returned start time becomes the indicate time and is checked for a day change.
        if (isStartTime) {
            mTimeScaleRecyclerView.beginDrivenScroll();
        } else {
            long startTime = mTimeScaleRecyclerView.driveScrollToTime(time);
            if (startTime > 0) {
                presenter.setIndicateTime(startTime);
                presenter.checkTimeChanged(false, startTime, mTimeScaleRecyclerView.getEndTime(),
                        mSpinner.getSelectedItemPosition());
            }
        }
    }

    @Override
    public void showLiveStatus(boolean online, boolean playing) {
        // The live player is resumed first. In TF playback, audio starts unless the cloud audio
        // tag says quiet, and the tag is then set to false.
        mMultiViewPlayView.getSingleView().resume();
        if (presenter.getScaleMode() == 3 && presenter.getPlayMode() == 1
                && (mBtnCloudPlayAudio.getTag() == null || !((Boolean) mBtnCloudPlayAudio.getTag()))) {
            mMultiViewPlayView.getSingleView().startAudio();
            mBtnCloudPlayAudio.setTag(false);
        }
        // Online and playing starts video. Offline shows the offline banner. Online but not
        // playing calls onPlayStartHook for subclasses.
        if (online && playing) {
            mMultiViewPlayView.getSingleView().startVideo();
            presenter.refreshDeviceView();
        } else if (!online) {
            mRlDevSwitch.setVisibility(View.VISIBLE);
            mTvCameraStatus.setText(R.string.dev_camera_already_offline);
        } else if (!playing) {
            onPlayStartHook();
        }
    }

    @Override
    public boolean record(boolean start, String path, boolean silent) {
        // Start plays the record sound first, and the button's selection reflects whether
        // startRecording succeeded.
        if (start) {
            soundPool.play(recordSoundId, 1f, 1f, 0, 0, 1);
            boolean isOk = mMultiViewPlayView.getSingleView().startRecording(path);
            mIbtnPlayRecord.setSelected(isOk);
            if (!isOk) {
                showToast(getString(R.string.record_start_failed));
            }
            return isOk;
        } else {
            // The record time is read before stopping, so hasRecorded is true only if something
            // was recorded. silent suppresses the sound and the toast but not the result.
            mIbtnPlayRecord.setSelected(false);
            boolean hasRecorded = mMultiViewPlayView.getSingleView().getRecordTime() > 0;
            mMultiViewPlayView.getSingleView().stopRecord();
            if (!silent && hasRecorded) {
                soundPool.play(recordSoundId, 1f, 1f, 0, 0, 1);
                showToast(getString(R.string.save_video_path) + path);
            }
            return hasRecorded;
        }
    }

    @Override
    public void onViewCleared() {
        // The device list slides away, and the pending hide task is removed so an older callback
        // cannot undo this toggle.
        animateAddDevList(false);
        mainHandler.removeCallbacks(this);
        boolean ctrlVisible = mLlPlayCtrl.getVisibility() == View.VISIBLE;
        // In landscape, screen type 11 sets immersive mode from control visibility and forwards to
        // the play-area click. Type 10 re-applies immersive mode from the navigation-hide flag and
        // schedules hiding when the controls are not showing.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (11 == mMultiViewPlayView.getScreenType()) {
                AppUtils.setImmersiveMode(this, !ctrlVisible);
                mFlPlayRooter.performClick();
                return;
            }
            if (10 == mMultiViewPlayView.getScreenType()) {
                AppUtils.setImmersiveMode(this,
                        (getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
                if (!ctrlVisible) mainHandler.postDelayed(this, autoHideDelay);
                return;
            }
        }
        // Otherwise the bars are shown only when hidden, outside playback and with the live stream
        // opened, and they auto-hide after autoHideDelay. In every other case they are hidden, and
        // in playback they are always hidden.
        if (mLlPlayCtrl.getVisibility() != View.VISIBLE && presenter.getScaleMode() != 3) {
            if (presenter.autoScroll) {
                mLlPlayCtrl.bringToFront();
                mLlPlayCtrl.setVisibility(View.VISIBLE);
                mLlRightCtrl.bringToFront();
                mLlRightCtrl.setVisibility(View.VISIBLE);
                if (mIvSoothingMusic.getVisibility() == View.VISIBLE) {
                    mLlRightMusic.bringToFront();
                    mLlRightMusic.setVisibility(View.VISIBLE);
                }
                mainHandler.postDelayed(this, autoHideDelay);
            }
        } else {
            mLlPlayCtrl.setVisibility(View.INVISIBLE);
            mLlRightCtrl.setVisibility(View.INVISIBLE);
            if (mIvSoothingMusic.getVisibility() == View.VISIBLE) {
                mLlRightMusic.setVisibility(mIvSoothingMusic.isSelected() ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * 切换TF回放和云服务播放
     * <p>0=云服务, 1=TF卡
     */
    @Override
    public void setBackPlayMode(int backPlayMode) {
        AppLogger.log(TAG, "setBackPlayMode >>> backPlayMode=" + backPlayMode + " >>> mPresenter.getBackPlayMode()=" + presenter.getPlayMode());
        // The same mode returns at once, so calling with the current mode never restarts playback.
        if (backPlayMode == presenter.getPlayMode()) return;
        hidePreview();
        if (backPlayMode == 0) {
            mIbtnPlayBackFile.setImageResource(R.drawable.slt_cloud_mode_bg);
        } else if (backPlayMode == 1) {
            // TF is refused when a cap is known and reports no SD card, unless only one back-play
            // mode is allowed. It then returns without starting playback. If cloud is also
            // unavailable, showCloudAd sets play mode 0 and shows the ad.
            if (!presenter.showErrorTips && (mMultiViewPlayView.getSingleView().getDevice().getDevCap() != null
                        && !mMultiViewPlayView.getSingleView().getDevice().getDevCap().hasSdCard
            )) {
                if (!presenter.cloudAvailable) {
                    showCloudAd();
                }
                return;
            }
            mIbtnPlayBackFile.setImageResource(R.drawable.slt_tf_mode_bg);
        }
        // Any source switch first drops back to live view.
        if (presenter.getScaleMode() != 2) {
            showAndHideView(2);
        }
        // Without the live stream, the title is the device or sub-device name plus "-" and the
        // source title. A device named Cam in mode 0 reads "Cam-" followed by the cloud play
        // title.
        if (!presenter.autoScroll) {
            Device d = presenter.device2;
            String deviceName = d != null
                    ? (d.isMultiSplit && presenter.subDevice != null ? presenter.subDevice.subDevName : d.deviceName)
                    : getString(R.string.old_device);
            deviceName += ("-" + getString(backPlayMode == 0 ? R.string.cloud_play_title : R.string.TF_card_play_title));
            mTextTitle.setText(deviceName);
        }
        // The timeline reset must come before startBackPlay so records for the new source go onto
        // an empty scale.
        initCloudEventAndData();
        presenter.startBackPlay(backPlayMode);
        resetLandscapeBackPlayModeButtonStatus();
    }

    @Override
    public void selectDevice(Device d) {
        // Only multi-split devices in TF mode with a known sub-device update the offline banner.
        if (d.isMultiSplit) {
            if (presenter.getPlayMode() == 1
                    && presenter.subDevice != null) {
                boolean show = presenter.subDevice.isOnline && d.isPlatDevOnline();
                if (show) {
                    mRlDevSwitch.setVisibility(View.INVISIBLE);
                } else {
                    mRlDevSwitch.setVisibility(View.VISIBLE);
                    mTvCameraStatus.setText(R.string.dev_camera_already_offline);
                }
            }
        }
    }

    @Override
    public synchronized void updateTimeRecords(List<TimeScaleItem> normalRecords, List<TimeScaleItem> alarmRecords) {
        // Synchronized on the activity instance. Items are added through updateTimeItems, unlike
        // setTimeItems in showTimeRecords. In portrait, the time scale is shown unless the PTZ
        // wheel is up.
        if (!mLlTimeScaleRooter.isShown() && !mLlPtzRooter.isShown()
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mLlTimeScaleRooter.setVisibility(View.VISIBLE);
        }
        mTimeScaleRecyclerView.updateTimeItems(normalRecords, alarmRecords);
        // The caller's lists are emptied after they have been handed to the time scale.
        if (normalRecords != null) {
            normalRecords.clear();
        }
        if (alarmRecords != null) {
            alarmRecords.clear();
        }
    }

    /**
     * 切换界面到竖屏或者全屏
     *
     * @param portrait 是否竖屏
     */
    @Override
    public void showPortraitOrFullScreenView(boolean portrait) {
        AppLogger.log(TAG, "showPortraitOrFullScreenView >>> isPortrait=" + portrait);
        if (portrait) {
            AppUtils.setFullScreen(this, false);
            AppUtils.setImmersiveMode(this, true);
            Point point = AppUtils.getScreenSize(this);
            mFlPlayRooter.getLayoutParams().height = (int) (point.x * portraitHeightRatio);
            mToolBar.setVisibility(View.VISIBLE);
            // The PTZ wheel is always closed on the way back to portrait.
            mLlPtzRooter.setVisibility(View.GONE);
            if (presenter.autoScroll) {
                mLlPlaySpeakContent.setVisibility(View.VISIBLE);
                mFlPlayBottomContent.setVisibility(View.VISIBLE);
            }
            setPortraitMode(false);
        } else {
            AppUtils.setFullScreen(this, true);
            AppUtils.setImmersiveMode(this, false);
            ViewGroup.LayoutParams layoutParams = mFlPlayRooter.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mToolBar.setVisibility(View.GONE);
            mFlPlayBottomContent.setVisibility(View.GONE);
            mLlRightMusic.setVisibility(View.GONE);
            mLlRightCtrl.setVisibility(View.GONE);
            mLlPlayCtrl.setVisibility(View.GONE);
            // The landscape overlay applies only when a back-play mode is set and the screen is
            // not type 10. Otherwise the time scale is hidden, and a visible preview is tagged
            // "Unclicked" so it can return later.
            if (presenter.getPlayMode() != -1
                    && mMultiViewPlayView.getScreenType() != 10) {
                setLandscapeMode(false);
            } else {
                mLlTimeScaleRooter.setVisibility(View.GONE);
                if (mFlCloudPreviewRoot.isShown()) {
                    // 全屏模式不显示预览图片
                    mFlCloudPreviewRoot.setTag("Unclicked");
                    mFlCloudPreviewRoot.setVisibility(View.GONE);
                }
            }
        }
        AppLogger.log("daohan", "mDhHeight=" + dhHeight);
    }

    /**
     * Protected so subclasses can resize the speaker button; it is read once in initData.
     */
    protected float speakButtonScale = 0.9F;
    /**
     * Milliseconds before run() hides the control bars once it has been posted.
     */
    private final int autoHideDelay = 3 * 1000;
    float portraitHeightRatio = 240f / 360f;// 播放窗口的高和宽的比例

    /**
     * 跳到指定时间的TF回放
     */
    public boolean seekBackPlay(long date) {
        // The pending seek is used up here whether or not the time is usable. A time of 0 or less
        // returns false, and showPreviewImage then shows the thumbnail instead.
        presenter.oldestEventTime = -1;
        if (date > 0) {
            presenter.setIndicateTime(date);
            resumeTfPlayback();
            return true;
        }
        return false;
    }

    @Override
    public void showAndHideView(int mode) {
        AppLogger.log(TAG, "showAndHideView >>> currentPlayMode=" + mode);
        AppLogger.log(TAG, "showAndHideView >>> mPresenter.getBackPlayMode()=" + presenter.getPlayMode());
        // Mode 2 with a back-play source stops playback, stops TF video and restarts the live
        // stream with the presenter's audio choice.
        if (mode == 2 && presenter.getPlayMode() != -1) {
            mMultiViewPlayView.getSingleView().setPlayingCloudVideoStatus(false);
            mImageViewCloudBackCurTime.setVisibility(View.GONE);
            // 停止TF卡回放或云服务视频播放
            presenter.stopPlayback();
            if (presenter.getPlayMode() == 1) {
                mMultiViewPlayView.getSingleView().stopVideo();
            }
            switchAudio(presenter.audioOn);
            mMultiViewPlayView.getSingleView().setStreamType(DevicePlayerView.StreamType.LiveStream);
            // 实况视频恢复和开始
            mMultiViewPlayView.getSingleView().resume();
            mMultiViewPlayView.getSingleView().startVideo();
        } else if (mode == 3) {
            // Mode 3 prepares TF playback (audio on, video view transparent) or cloud playback
            // (live paused, video view opaque and unmuted). It stores the resulting quiet state in
            // the audio button's tag.
            boolean isQuiet = false;
            if (presenter.getPlayMode() == 1) {
                mFlVideoViewRooter.setAlpha(0);
                mMultiViewPlayView.getSingleView().startAudio();
                isQuiet = mMultiViewPlayView.getSingleView().getAudioStatus() == 31;
            } else if (presenter.getPlayMode() == 0) {
                mMultiViewPlayView.getSingleView().setPlayingCloudVideoStatus(true);
                prepareVideoView();
                mFlVideoViewRooter.setAlpha(1);
                mVideoView.setQuiet(false);
                isQuiet = mVideoView.isQuiet();
            }
            AppLogger.log(TAG, "showAndHideView >>> currentPlayMode=" + mode + " >>> isQuiet=" + isQuiet);
            mBtnCloudPlayAudio.setCompoundDrawablesWithIntrinsicBounds(null,
                    isQuiet ? getResources().getDrawable(R.drawable.slt_play_audio_off) : getResources().getDrawable(R.drawable.slt_play_audio_on),
                    null,
                    null);
            mBtnCloudPlayAudio.setTag(isQuiet);
        }
        resetLandscapeAudioButtonStatus();
        AppLogger.log(TAG, "showAndHideView >>> getResources().getConfiguration().orientation="
                + getResources().getConfiguration().orientation);
        // In portrait, live view returns early after showing the player. The button row shows only
        // when the live stream is not opened.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
            if (mode == 2) {
                if (presenter.autoScroll) {
                    mVideoView.setVisibility(View.GONE);
                    mFlVideoViewRooter.setVisibility(View.GONE);
                    mLlBtnRooter.setVisibility(View.GONE);
                    mRlPlay.setVisibility(View.VISIBLE);
                    mLlPlaySpeakContent.setVisibility(View.VISIBLE);
                    mMultiViewPlayView.setVisibility(View.VISIBLE);
                } else {
                    mVideoView.setVisibility(View.GONE);
                    mFlVideoViewRooter.setVisibility(View.GONE);
                    mLlPlaySpeakContent.setVisibility(View.GONE);
                    mMultiViewPlayView.setVisibility(View.VISIBLE);
                    mLlBtnRooter.setVisibility(View.VISIBLE);
                    mRlPlay.setVisibility(View.VISIBLE);
                }
                return;
            }
            // In portrait playback, the speak and PTZ bars are hidden. Cloud mode shows only the
            // video view, and the button row is shown by the last line.
            mLlPlaySpeakContent.setVisibility(View.GONE);
            mLlPtzRooter.setVisibility(View.GONE);
            if (presenter.getPlayMode() == 0) {
                mMultiViewPlayView.setVisibility(View.INVISIBLE);
                mRlPlay.setVisibility(View.INVISIBLE);
                // 只显示视频窗口
                mFlVideoViewRooter.setVisibility(View.VISIBLE);
                mVideoView.setVisibility(View.VISIBLE);
            }
        } else {// 横屏
            // In landscape playback the button row shows and, in cloud mode, the video view. Live
            // view with the live stream opened hides the button row and returns; without the live
            // stream, the last line shows the row.
            if (mode != 2) {
                mLlBtnRooter.setVisibility(View.VISIBLE);
                mLlPlaySpeakContent.setVisibility(View.GONE);
                if (presenter.getPlayMode() == 0) {
                    mMultiViewPlayView.setVisibility(View.INVISIBLE);
                    mRlPlay.setVisibility(View.INVISIBLE);
                    mFlVideoViewRooter.setVisibility(View.VISIBLE);
                    mVideoView.setVisibility(View.VISIBLE);
                }
                return;
            }
            if (presenter.autoScroll) {
                mLlBtnRooter.setVisibility(View.GONE);
                mLlPlaySpeakContent.setVisibility(View.VISIBLE);
                mVideoView.setVisibility(View.GONE);
                mFlVideoViewRooter.setVisibility(View.GONE);
                mRlPlay.setVisibility(View.VISIBLE);
                mMultiViewPlayView.setVisibility(View.VISIBLE);
                return;
            } else {
                mLlPlaySpeakContent.setVisibility(View.GONE);
                mVideoView.setVisibility(View.GONE);
                mFlVideoViewRooter.setVisibility(View.GONE);
                mRlPlay.setVisibility(View.VISIBLE);
                mMultiViewPlayView.setVisibility(View.VISIBLE);
            }
        }
        mLlBtnRooter.setVisibility(View.VISIBLE);
    }

    /**
     * 恢复回放播放
     */
    private void resumeTfPlayback() {
        if (mMultiViewPlayView.getSingleView().getRecordStatus() == 40) {
            presenter.updateRecording(true, true);// 播放视频前先停止录像
        }
        // Only TF mode switches the live player to the record stream and sends the indicate time,
        // as decimal text, with command type 2. Cloud mode relies on presenter.startPlayback.
        if (presenter.getPlayMode() == 1) {
            mMultiViewPlayView.getSingleView().setStreamType(DevicePlayerView.StreamType.TFRecStream);
            mMultiViewPlayView.getSingleView().setTFRecStreamTimeStamp(presenter.getIndicateTime());
            mMultiViewPlayView.getSingleView().sendCommand(String.valueOf(presenter.getIndicateTime()), 2);
            mTimeScaleRecyclerView.beginDrivenScroll();//开始时间轴滚动
        }
        // A simulated drag cancels any pending return-to-now task before playback resumes.
        timeScaleScrollListener.onScrollStateChanged(mTimeScaleRecyclerView, RecyclerView.SCROLL_STATE_DRAGGING);
        showVideoProgress();
        mTimeScaleRecyclerView.setTimeScale(TimeScale.FortySecond);
        presenter.startPlayback();
        hidePreview();
    }

    @Override
    public void seekTo(long process) {mTimeScaleRecyclerView.setTimeOffset(process);}

    @Override
    public void playDevice(Device d) {
        // Null devices are ignored. The live player gets the presenter's channel, screen type 11
        // and talk mode 11, and starts video only when the device is online; a multi-split device
        // also needs its sub-device online.
        if (d == null) return;
        if (mMultiViewPlayView != null && mMultiViewPlayView.getSingleView() != null) {
            mMultiViewPlayView.getSingleView().setChannel(presenter.channel);
            mMultiViewPlayView.getSingleView().setDevice(d, 0);
            mMultiViewPlayView.setScreenType(11);
            mMultiViewPlayView.getSingleView().switchTalkMode(11);
            boolean isOnline = d.isMultiSplit ? presenter.subDevice != null && presenter.subDevice.isOnline
                    && d.isPlatDevOnline() : d.isPlatDevOnline();
            if (isOnline) {
                mMultiViewPlayView.getSingleView().startVideo();
                mRlDevSwitch.setVisibility(View.INVISIBLE);
            } else {
                mRlDevSwitch.setVisibility(View.VISIBLE);
                mTvCameraStatus.setText(R.string.dev_camera_already_offline);
            }
        }
    }

    @Override
    public void onCaptureSaved(String filePath) {
        // Plays the shutter sound, captures the live player frame to the path, passes the path to
        // FileUtils.scanFile and shows it in a toast.
        soundPool.play(camShotSoundId, 1f, 1f, 0, 0, 1);
        mSbCapture.setLoading(false);
        mMultiViewPlayView.getSingleView().capture(filePath);
        FileUtils.scanFile(this, filePath);
        showToast(getString(R.string.save_pic_path) + filePath);
    }

    @Override
    public void switchAudio(boolean open) {
        // The audio button's loading state follows the open flag, true while audio is starting.
        if (open) {
            mSbAudio.setLoading(true);
            mMultiViewPlayView.getSingleView().startAudio();
        } else {
            mSbAudio.setLoading(false);
            mMultiViewPlayView.getSingleView().stopAudio();
        }
    }

    @Override
    public void onViewSelected() {
        animateAddDevList(true);
    }

    @Override
    public void showPreviewImage(final String path) {
        // Runs on the UI thread. A pending seek comes first: if seekBackPlay succeeds, the
        // thumbnail is not loaded.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || presenter == null) {
                    return;
                }
                boolean seek = seekBackPlay(presenter.oldestEventTime);
                if (seek) return;
                // The thumbnail is center-cropped to the w_158px by w_128px dimensions, with both
                // Glide caches skipped so the file at this path is read fresh each time.
                Glide.with(CloudPlayActivity.this)
                        .load(path)
                        .centerCrop()
                        .override(getResources().getDimensionPixelSize(R.dimen.w_158px),getResources().getDimensionPixelSize(R.dimen.w_128px))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(mCloudPreview);
                mPreviewProgressBar.setVisibility(View.GONE);//隐藏进度条
                mImageView_cloudPreviewPlayVideo.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Push-to-talk. Pressing starts talk through setLandscape(true), and releasing or
        // cancelling ends it. presenter.landscape blocks repeated start or stop calls. Every event
        // returns true so the button receives the whole gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!presenter.landscape) {
                    mSbSpeaker.setText(getString(R.string.speak_pressed));
                    presenter.setLandscape(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (presenter.landscape) {
                    mSbSpeaker.setText(getString(R.string.speak_normal));
                    presenter.setLandscape(false);
                    return true;
                }
                break;
        }
        return true;
    }

    @Override
    public void switchTalk(boolean talk) {
        // Start runs the hook, plays the start sound and shows loading. It starts the countdown if
        // startTalkPlay succeeded and progress otherwise. It pauses the stream when the audio
        // status is not 31.
        if (talk) {
            onTalkStartHook();
            soundPool.play(fwSoundId, 1f, 1f, 0, 0, 1);
            mSbSpeaker.setLoading(true);
            if (mMultiViewPlayView.getSingleView().startTalkPlay()) {
                mTalkStatusView.startCountdown();
            } else {
                mTalkStatusView.showProgress();
            }
            if (mMultiViewPlayView.getSingleView().getAudioStatus() != 31) {
                mSbAudio.setLoading(false);
                mMultiViewPlayView.getSingleView().pauseStream();
            }
        } else {
            // Stop disables touch for 500 ms, then stops talk, restores audio or the stream, plays
            // the end sound and re-enables sensor rotation.
            mSbSpeaker.setTouchEnabled(false);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSbSpeaker.setTouchEnabled(true);
                    mSbSpeaker.setLoading(false);
                    mTalkStatusView.hideAndStop();
                    mMultiViewPlayView.getSingleView().stopTalkPlay();
                    if (mMultiViewPlayView.getSingleView().getAudioStatus() == 31) {
                        presenter.setAudioOn(true);
                    } else {
                        mSbAudio.setLoading(true);
                        mMultiViewPlayView.getSingleView().resumeStream();
                    }
                    soundPool.play(gjSoundId, 1f, 1f, 0, 0, 1);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }, 500);
        }
    }

    @Override
    public void showPlayStateView(boolean isPlay) {
        AppLogger.log(TAG, "showPlayStateView >>> isPlay=" + isPlay);
        boolean isSinglePortrait;
        // Outside live view this only hides the offline banner on play.
        if (presenter.getScaleMode() != 2) {
            if (isPlay) {
                mRlDevSwitch.setVisibility(View.INVISIBLE);
            }
            return;
        }
        Device device = presenter.device2;
        // In live view a missing device shows the offline banner, and without the live stream
        // nothing else changes.
        if (device == null) {
            mMultiViewPlayView.getSingleView().setOrientation(22);
            mRlDevSwitch.setVisibility(View.VISIBLE);
            mTvCameraStatus.setText(R.string.dev_camera_already_offline);
        }
        if(!presenter.autoScroll) return;
        DevCap cap = (device == null) ? null : device.getDevCap();
        // Playing enables the controls from the cap; with a null cap every cap-based control is
        // disabled. In single portrait view the bars show and auto-hide after autoHideDelay.
        if (isPlay) {
            mSbAudio.setEnabled((cap != null) && (cap.hasMic));
            mSbCapture.setEnabled(true);
            mSbSpeaker.setEnabled((cap != null) && (cap.hasSpeaker));
            mRlPlayPtzContent.setEnabled(true);
            mIvSoothingMusic.setEnabled((cap != null) && cap.isSupportLullaby);
            mIbtnPlayRecord.setEnabled(true);
            mTvVideoQuality.setEnabled(true);
            boolean hasPtz = (cap != null) && (cap.hasPtz);
            if (hasPtz) {
                mLlPlayPtz.enable();
            } else {
                mLlPlayPtz.disable();
                mLlPtzRooter.setVisibility(View.GONE);
                mLlPlaySpeakContent.setVisibility(View.VISIBLE);
            }
            mRlDevSwitch.setVisibility(View.INVISIBLE);

            if(!presenter.autoScroll) return;
            isSinglePortrait = (mMultiViewPlayView.getScreenType() == 11)
                    && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            if (isSinglePortrait) {
                boolean isLullabySupport = (cap != null) && cap.isSupportLullaby;
                if (getResources().getBoolean(R.bool.is_voxx)) {
                    mIvSoothingMusic.setVisibility(View.GONE);
                } else {
                    mIvSoothingMusic.setVisibility(isLullabySupport ? View.VISIBLE : View.INVISIBLE);
                }
                mLlRightMusic.setVisibility(isLullabySupport ? View.VISIBLE : View.GONE);
                mLlPlayCtrl.setVisibility(View.VISIBLE);
                mLlRightCtrl.setVisibility(View.VISIBLE);
            }
            mainHandler.postDelayed(this, autoHideDelay);//延迟自动隐藏控制条
            if (presenter.audioOn) {
                switchAudio(true);
            }
        } else {
            // Not playing disables all controls. The PTZ group stays enabled and visible when the
            // cap has PTZ; otherwise the wheel closes and the speak bar returns.
            mSbAudio.setEnabled(false);
            mSbCapture.setEnabled(false);
            mSbSpeaker.setEnabled(false);
            mRlPlayPtzContent.setEnabled(false);
            mIvSoothingMusic.setEnabled(false);
            mIbtnPlayRecord.setEnabled(false);
            mTvVideoQuality.setEnabled(false);
            boolean hasPtz = (cap != null) && cap.hasPtz;
            if (hasPtz) {
                mLlPlayPtz.enable();
                mLlPlayPtz.setVisibility(View.VISIBLE);
            } else {
                mLlPlayPtz.disable();
                mLlPtzRooter.setVisibility(View.GONE);
                mLlPlaySpeakContent.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void sendRecCommand(String command) {
        // Sent with command type 0. resumeTfPlayback uses type 2 for the seek time.
        mMultiViewPlayView.getSingleView().sendCommand(command, 0);
    }

    @Override
    public void showTip(int res) {
        showToast(getString(res));
    }

    public void animateAddDevList(boolean show) {
        // Refreshes the list, then slides the panel by its measured width: plus the width when
        // showing, minus it when hiding, over 200 ms. For example, a 300 px panel moves to 300 or
        // -300. Before the panel is measured, the width is 0 and it does not move.
        if (deviceAdapter == null) {
            return;
        }
        deviceAdapter.notifyDataSetChanged();
        int translateX = mLlAddDevContent.getMeasuredWidth();
        if (!show) {
            translateX = -translateX;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLlAddDevContent, "translationX", new float[]{translateX});
        animator.setDuration(200L);
        animator.start();
    }

    @Override
    public void showErrorTip(int res) {
        showToast(getString(res));
    }

    @Override
    public void hideControls() {//隐藏控制条
        // Screen type 10 is the full-screen state that onViewCleared, run and onBackPressed
        // check.
        mMultiViewPlayView.setScreenType(10);
        mLlPlayCtrl.setVisibility(View.INVISIBLE);
        mLlRightCtrl.setVisibility(View.INVISIBLE);
        // The music bar becomes invisible while the lullaby icon is visible, and gone otherwise.
        mLlRightMusic.setVisibility(mIvSoothingMusic.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.GONE);
    }

    @Override
    public void showControls() {
        animateAddDevList(false);
        // The device list slides away before the screen returns to type 11.
        mMultiViewPlayView.setScreenType(11);
    }

    protected void prepareVideoView() {//停止实况视频
        // Returns when no device is bound. Otherwise it ends any talk session, pauses and stops
        // the live video, and asks the presenter to stop recording unless the record status is 41.
        if (mMultiViewPlayView == null
                || presenter == null
                || mMultiViewPlayView.getSingleView().getDevice() == null) {
            return;
        }
        if (presenter.landscape) {
            presenter.setLandscape(false);
        }
        mMultiViewPlayView.getSingleView().pause();//暂停播放
        mMultiViewPlayView.getSingleView().stopVideo();//停止看视频
        // 停止正在录像的文件
        if (mMultiViewPlayView.getSingleView().getRecordStatus() != 41) {
            presenter.updateRecording(true, true);
        }
    }

    // 供子类扩展
    protected void onTalkStartHook() { }

    // 供子类扩展
    public void onPlayStartHook() { }

    @Override
    protected void onDestroy() {
        // Stops the four sound ids and releases the pool and all players. It then clears every
        // pending handler callback so run() cannot fire later, resets the audio mode to normal and
        // requests portrait.
        super.onDestroy();
        if (soundPool != null) {
            int[] ids = new int[]{camShotSoundId, recordSoundId, gjSoundId, fwSoundId};
            for (int id : ids) {
                soundPool.stop(id);
            }
            soundPool.release();
        }

        if (mMultiViewPlayView != null) {
            mMultiViewPlayView.setOnAddDevPlayListener(null);
            mMultiViewPlayView.releaseAll();
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void restartTimedRefresh() {
        // Stopping and then starting restarts the refresh period from now.
        mTimeScaleRecyclerView.stopTimedRefresh();
        mTimeScaleRecyclerView.startTimedRefresh();
    }

    @Override
    public void backToCurrentTime() {
        // Without the live stream, only a notice toast is shown.
        if(!presenter.autoScroll) {
            showLastVideoPlayedNotice();
        } else {
            AppLogger.log(TAG, "backToCurrentTime");
            mImageViewCloudBackCurTime.setVisibility(View.GONE);
            hidePreview();
            // Clears the TF timestamp so the next stream event moves the timeline, and returns to
            // live view if needed. With today (item 0) selected it scrolls straight to now.
            // Otherwise it selects item 0 with a null tag, so spinnerItemListener does the scroll.
            mMultiViewPlayView.getSingleView().setTFRecStreamTimeStamp(-1L);
            if (presenter.getScaleMode() != 2) {
                presenter.setScaleMode(2);
                showAndHideView(presenter.getScaleMode());
            }
            if (mSpinner.getSelectedItemPosition() == 0) {
                mSpinner.setTag("Normal");
                mTimeScaleRecyclerView.scrollToTime(System.currentTimeMillis() / 1000L);
            } else {
                mSpinner.setTag(null);
                mSpinner.setSelection(0);
            }
        }
    }

    public void showLastVideoPlayedNotice() {
        showToast(getString(R.string.the_last_video_has_been_played_notice));
    }

    @Override
    public long getLastNormalEventStartTime() {
        return mTimeScaleRecyclerView.getLastNormalEventStartTime();
    }

    @Override
    public long getLastAlarmEventEndTime() {
        return mTimeScaleRecyclerView.getLastAlarmEventEndTime();
    }

    @Override
    public void run() {
        // 自动隐藏控制条
        int screenType = mMultiViewPlayView.getScreenType();
        // Type 11 hides the bars but keeps the music bar while the lullaby is selected. Immersive
        // mode then follows the screen type: type 10 with the navigation bar showing passes false,
        // and type 11 with it hidden passes true.
        if (mMultiViewPlayView != null
                && 11 == screenType) {
            mLlPlayCtrl.setVisibility(View.INVISIBLE);
            mLlRightCtrl.setVisibility(View.INVISIBLE);
            if (mIvSoothingMusic.getVisibility() == View.VISIBLE) {
                mLlRightMusic.setVisibility(mIvSoothingMusic.isSelected() ? View.VISIBLE : View.INVISIBLE);
            }
        }
        boolean navigationVisible = (getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
        if (10 == screenType && navigationVisible) {
            AppUtils.setImmersiveMode(this, false);
            return;
        }
        if (11 == screenType && !navigationVisible) {
            AppUtils.setImmersiveMode(this, true);
        }
    }

    public void resetLandscapeAudioButtonStatus() {
        AppLogger.log(TAG, "resetLandscapeAudioButtonStatus >>> mLlHorizontalContainer.isShown()=" + mLlHorizontalContainer.isShown());
        // Acts only while the landscape controls are shown, and uses the same icon rule as
        // showLandscapeControls.
        if (mLlHorizontalContainer.isShown()) {
            ImageView btnAudio = (ImageView) mLlHorizontalContainer.findViewById(R.id.btn_landscape_audio);
            AppLogger.log(TAG, "resetLandscapeAudioButtonStatus >>> mPresenter.getCurrentPlayMode()=" + presenter.getScaleMode() + " >>> mPresenter.getBackPlayMode()=" + presenter.getPlayMode());
            int resId = R.drawable.slt_landscape_sound_bg;
            if (presenter.getScaleMode() == 3 && presenter.getPlayMode() == 0) {
                AppLogger.log(TAG, "resetLandscapeAudioButtonStatus >>> (boolean) mBtnCloudPlayAudio.getTag()=" + ((Boolean) mBtnCloudPlayAudio.getTag()).booleanValue());
                if ((Boolean) mBtnCloudPlayAudio.getTag()) {
                    resId = R.drawable.slt_landscape_silence_bg;
                }
            } else {
                AppLogger.log(TAG, "resetLandscapeAudioButtonStatus >>> mMultiViewPlayView.getSingleView().getAudioStatus()=" + mMultiViewPlayView.getSingleView().getAudioStatus());
                if (mMultiViewPlayView.getSingleView().getAudioStatus() == 31) {
                    resId = R.drawable.slt_landscape_silence_bg;
                }
            }
            btnAudio.setImageResource(resId);
        }
    }

    public void resetLandscapeBackPlayModeButtonStatus() {
        AppLogger.log(TAG, "resetLandscapeBackPlayModeButtonStatus >>> mLlHorizontalContainer.isShown()=" + mLlHorizontalContainer.isShown());
        // Acts only while the landscape controls are shown. Play mode 0 gets the cloud icon and
        // any other mode, including -1, gets the TF icon.
        if (mLlHorizontalContainer.isShown()) {
            ImageView btnBackPlayMode = (ImageView) mLlHorizontalContainer.findViewById(R.id.btn_landscape_backPlayMode);
            AppLogger.log(TAG, "resetLandscapeBackPlayModeButtonStatus >>> mPresenter.getBackPlayMode()=" + presenter.getPlayMode());
            btnBackPlayMode.setImageResource(presenter.getPlayMode() == 0
                    ? R.drawable.slt_landscape_cloud_mode_bg : R.drawable.slt_landscape_tf_mode_bg);
        }
    }

    public void showVerticalControls() {
        // Does nothing without the live stream. The talk button reuses onTouch for push-to-talk,
        // and the snapshot button forwards to mSbCapture's click handler.
        if(!presenter.autoScroll) return;
        final ImageView recordButton;

        mLlVerticalContainer.setVisibility(View.VISIBLE);
        recordButton = (ImageView) mLlVerticalContainer.findViewById(R.id.btn_landscape_record);
        ImageView talkButton = (ImageView) mLlVerticalContainer.findViewById(R.id.btn_landscape_talk);
        ImageView snapshotButton = (ImageView) mLlVerticalContainer.findViewById(R.id.btn_landscape_snapshot);

        // The selected state is read back after toggleRecording instead of being toggled blindly.
        recordButton.setSelected(mMultiViewPlayView.getSingleView().getRecordStatus() == 40);
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isStartRecord = mMultiViewPlayView.getSingleView().getRecordStatus() == 40;
                presenter.toggleRecording(isStartRecord);
                recordButton.setSelected(mMultiViewPlayView.getSingleView().getRecordStatus() == 40);
            }
        });

        talkButton.setOnTouchListener(this);

        snapshotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSbCapture.onClick(view);
            }
        });
    }

    public void hideVerticalControls() {
        mLlVerticalContainer.setVisibility(View.GONE);
    }

    public void hideLandscapeControls() {
        mLlHorizontalContainer.setVisibility(View.GONE);
    }

    protected void resumeLiveVideo() {
        // Acts only in play mode 0. It clears the presenter's pause flag and resumes the video
        // view when its player status is 3.
        if (presenter.getPlayMode() == 0) {
            presenter.setPause(false);
            if (mVideoView.getPlayerStatus() == 3) {
                mVideoView.resume();
            }
        } else {
            presenter.getPlayMode();
        }
    }

    protected void pauseLiveVideo() {
        // Acts only in play mode 0. It sets the presenter's pause flag and pauses the video view
        // when its player status is 2.
        if (presenter.getPlayMode() == 0) {
            presenter.setPause(true);
            if (mVideoView.getPlayerStatus() == 2) {
                mVideoView.pause();
            }
        } else {
            presenter.getPlayMode();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLogger.log(TAG, "onConfigurationChanged >>> newConfig.orientation=" + newConfig.orientation + " >>> " +
                "mPresenter.getCurrentPlayMode()=" + presenter.getScaleMode());
        // In live view, orientation goes to the presenter. In playback the layout is reapplied
        // directly through handleOrientation with isBackPlayMode true, so the window and player
        // are always resized.
        if (presenter.getScaleMode() == 2) {
            presenter.setPlaybackState(newConfig.orientation);
        } else {
            handleOrientation(newConfig);
        }
    }

    public void handleOrientation(Configuration newConfig){
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPortraitMode(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeMode(true);
        }
    }

    @Override
    public void onBackPressed() {
        // In screen type 10 with a bound device, back leaves full screen through
        // setOrientation(false) instead of closing.
        if (mMultiViewPlayView.getScreenType() == 10
                && mMultiViewPlayView.getSingleView().getDevice() != null) {
            presenter.setOrientation(false);
            return;
        }
        // Otherwise the activity finishes if MainActivityCM is already running, and opens it if
        // not.
        if (AppUtils.isActivityRunning(this, MainActivityCM.class)) {
            finish();
        } else {
            openActivity(MainActivityCM.class);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unless presenter.onScanFailed returns true, all players are released and the device list
        // is reloaded.
        if (!presenter.onScanFailed()) {
            mMultiViewPlayView.releaseAll();
            presenter.loadDeviceList();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            // Calls openMainActivity on each start. For product type 2, door-calling push is
            // disabled while this screen is visible, and onStop enables it again.
            presenter.openMainActivity();
            Device d = presenter.device2;
            if (d != null && d.productType == 2) {
                d.setPushDoorCallingEnable(false);
            }
            // After a purchase with no dates loaded yet, the ad is cleared and cloud back-play
            // restarts.
            if (presenter.purchased && presenter.getPlayMode() == 0
                    && mSpinner.getAdapter() == null) {
                presenter.purchased = false;
                mImageViewCloudAd.setTag(null);
                mImageViewCloudAd.setVisibility(View.GONE);
                presenter.startBackPlay(0);
            }
            if (presenter.getScaleMode() == 3) {
                resumeLiveVideo();
            }
            // A TF card formatted while away resets the timeline for TF mode.
            if (presenter.sdCardFormatted && presenter.getPlayMode() == 1) {
                onTfCardFormatted();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            // Stops the live stream and hides the progress, and enables door-calling push again
            // for product type 2. In playback it also hides the speak and PTZ bars and pauses
            // cloud video.
            prepareVideoView();
            presenter.setProgressVisible(false);
            Device d = presenter.device2;
            if (d != null && d.productType == 2) {
                d.setPushDoorCallingEnable(true);
            }
            if (presenter.getScaleMode() == 3) {
                mLlPlaySpeakContent.setVisibility(View.GONE);
                mLlPtzRooter.setVisibility(View.GONE);
                pauseLiveVideo();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Volume keys adjust STREAM_MUSIC, the stream the SoundPool plays on, showing the system
        // UI and a feedback sound. Returning true skips the default key handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                return true;

            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager audioManager1 = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                audioManager1.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void hidePreview() {
        // Clearing the tag stops setPortraitMode and the play-area tap from bringing the preview
        // back.
        mFlCloudPreviewRoot.setTag(null);
        mFlCloudPreviewRoot.setVisibility(View.GONE);
    }

    public void showVideoProgress() {mVvProgressBar.setVisibility(View.VISIBLE);}

    public void onTfCardFormatted() {
        AppLogger.log(TAG, "TfCardIsFormatted");
        // The flag is cleared first so onStart does not repeat this. The method then returns to
        // now, resets the timeline and restarts back-play in the current mode.
        presenter.sdCardFormatted = false;
        backToCurrentTime();
        hidePreview();
        initCloudEventAndData();
        presenter.startBackPlay(presenter.getPlayMode());
    }

}
