/*
 * Shows a live camera stream for one device, with controls for snapshot, recording, listening,
 * talking, PTZ, stream quality and lullaby playback, and switches between a portrait layout and a
 * full-screen landscape layout. The presenter holds the shared state: device, sub-device, channel,
 * and the talking and fullScreen flags. It calls back into view methods such as updateDeviceInfo,
 * setSpeakerState, setFullScreenState and setPlayControls, while the click and touch handlers here
 * mostly forward requests to it. The activity is also the Runnable that mHandler posts to
 * auto-hide the control bars after hideDelayMs. initData reads presenter.device and fullDuplex,
 * which handleIntent fills in, so it depends on handleIntent having run first.
 */
package com.zaldefen.ulifeplus.ui.play;

import android.app.Activity;
import android.bluetooth.BluetoothHeadset;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Display;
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
import com.obravia.platform.device.result.ConnectResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetDevSwitchResult;
import com.zaldefen.lan.result.BaseResult;
import com.zaldefen.media.player.MultiVideoPlayView;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.adapter.CommonViewHolder;
import com.zaldefen.ulifeplus.adapter.MultiTypeAdapter;
import com.zaldefen.ulifeplus.adapter.SingleLayoutAdapter;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.NavBarUtil;
import com.zaldefen.ulifeplus.entity.DevCap;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.backplay.date.BackPlayDatesActivityCM;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.ui.setting.DevSettingActivityCM;
import com.zaldefen.ulifeplus.views.ConfirmDialog;
import com.zaldefen.ulifeplus.views.EnableLinearLayout;
import com.zaldefen.ulifeplus.views.PtzWheelView;
import com.zaldefen.ulifeplus.views.StateButton;
import com.zaldefen.ulifeplus.views.TalkSendStatusView;
import com.zaldefen.ulifeplus.views.VideoQualityView;
import com.icare.echo.EchoController;
import com.icare.echo.HeadsetReceiver;
import ulife.zaldefen.com.loglib.AppLogger;

import java.util.List;

public class PlayActivity extends BaseActivity<PlayPresenter> implements View.OnTouchListener, MultiVideoPlayView.PlayListener, PlayContract.PlayView, PtzWheelView.OnPtzListener, Runnable {


    @BindView(R.id.iv_soothingMusic)
    ImageView mIvSoothingMusic;
    /**
     * 控制栏自动隐藏的延时
     */
    protected final int hideDelayMs = 3000;
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.rl_play)
    RelativeLayout mRlPlay;
    @BindView(R.id.rl_play_ptz_content)
    PtzWheelView mRlPlayPtzContent;
    @BindView(R.id.sb_capture)
    StateButton mSbCapture;
    @BindView(R.id.sb_audio)
    StateButton mSbAudio;
    @BindView(R.id.sb_speaker)
    StateButton mSbSpeaker;
    @BindView(R.id.ibtn_play_record)
    ImageButton mIbtnPlayRecord;
    @BindView(R.id.ibtn_play_ptz)
    ImageButton mIbtnPlayPtz;
    @BindView(R.id.ibtn_play_back_file)
    ImageButton mIbtnPlayBackFile;
    @BindView(R.id.mutil_view_play_view)
    MultiVideoPlayView mMutilViewPlayView;
    @BindView(R.id.tv_camera_status)
    TextView mTvCameraStatus;
    @BindView(R.id.rv_add_dev)
    RecyclerView mRvAddDev;
    @BindView(R.id.iv_change_screen)
    ImageView mIvChangeScreen;
    @BindView(R.id.ll_add_dev_content)
    LinearLayout mLlAddDevContent;
    @BindView(R.id.fl_play_bottom_content)
    FrameLayout mFlPlayBottomContent;
    @BindView(R.id.talk_status_view)
    TalkSendStatusView mTalkStatusView;
    @BindView(R.id.tv_video_quality)
    VideoQualityView mTvVideoQuality;
    @BindView(R.id.ll_video_quality)
    EnableLinearLayout mLlVideoQuality;
    @BindView(R.id.ll_play_ptz)
    EnableLinearLayout mLlPlayPtz;
    @BindView(R.id.ll_play_record)
    EnableLinearLayout mLlPlayRecord;
    @BindView(R.id.ll_ptz_rooter)
    LinearLayout mLlPtzRooter;
    @BindView(R.id.ll_play_callback)
    EnableLinearLayout mLlPlayCallback;
    @BindView(R.id.ll_right_music)
    LinearLayout mLlRightMusic;
    @BindView(R.id.ll_right_ctrl)
    LinearLayout mLlRightCtrl;
    @BindView(R.id.rl_dev_switch)
    RelativeLayout mRlDevSwitch;

    /**
     * Rebuilt from scratch on every showDeviceList call; the item click listener reads devices
     * back out of it by adapter position.
     */
    private SingleLayoutAdapter<Device> deviceAdapter;
    /**
     * Created and loaded in initData and released in onDestroy; the four ids below are the
     * feedback sounds played for snapshot, recording, talk start and talk end.
     */
    private SoundPool soundPool;
    private int captureSoundId;
    private int recordSoundId;
    private int talkStartSoundId;
    private int talkEndSoundId;
    /**
     * Holds the navigation bar height from NavBarUtil, or stays 0 when no navigation bar is
     * reported. setPlayControls uses it as the end margin of the right-side panels in landscape.
     */
    private int statusBarHeight;
    @BindView(R.id.ll_play_speak_content)
    LinearLayout mLlPlaySpeakContent;
    @BindView(R.id.ll_play_ctrl)
    EnableLinearLayout mLlPlayCtrl;
    /**
     * 是否是全双工对讲
     */
    protected boolean fullDuplex = false;
    /**
     * Height-to-width ratio of the portrait video area: height = screen width * 2/3, so a 1080 px
     * wide screen gives a 720 px tall player.
     */
    float videoAspectRatio = (float) 2 / 3;

    /**
     * Created lazily on the first failed startVideo result and then reused, so repeated failures
     * show the same dialog instead of stacking new ones.
     */
    private ConfirmDialog reconnectDialog;
    /**
     * Registered at the end of initData and unregistered in onDestroy; that pairing must be kept
     * or the receiver leaks.
     */
    HeadsetReceiver headsetReceiver;
    /**
     * Bound to the main looper so the posted auto-hide runnable and the delayed talk-stop code
     * touch views on the UI thread; set to null in onDestroy after all of its callbacks are
     * removed.
     */
    protected Handler mHandler;

    /**
     * Convenience overload that opens channel 0.
     */
    public static void start(Activity context, String deviceID) {
        start(context, deviceID, 0);
    }

    /**
     * Starts PlayActivityCM rather than this class, passing the device id and decode channel as
     * extras under the keys shown.
     */
    public static void start(Activity context, String deviceID, int channel) {
        Intent intent = new Intent(context, PlayActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceID);
        intent.putExtra("EXTRA_DEC_CHN", channel);
        context.startActivity(intent);
    }

    /**
     * Besides returning the layout, this configures the window: pan mode keeps the layout from
     * being squeezed by the keyboard.
     */
    @Override
    protected int getLayoutId() {
        // 点击输入框弹起键盘，不挤压布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Keeps the display awake for as long as this window is shown, so the screen does not time
        // out during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_play;
    }


    /**
     * Maps PTZ wheel event codes 0, 1, 2 and 3 to ptz commands 1, 2, 3 and 6 on channel 0 of the
     * single view's device connection; any other code is ignored.
     */
    @Override
    public void onError(int errorCode) {
        DeviceConnection connection;
        switch (errorCode) {
            case 0:
                connection = mMutilViewPlayView.getSingleView().getDevice().getConnection();
                connection.ptz(0, 1);
                break;
            case 1:
                connection = mMutilViewPlayView.getSingleView().getDevice().getConnection();
                connection.ptz(0, 2);
                break;
            case 2:
                connection = mMutilViewPlayView.getSingleView().getDevice().getConnection();
                connection.ptz(0, 3);
                break;
            case 3:
                connection = mMutilViewPlayView.getSingleView().getDevice().getConnection();
                connection.ptz(0, 6);
                break;
            default:
                break;
        }
    }

    /**
     * Resolves presenter.deviceId to a Device and stores it, plus the sub-device for the current
     * channel, in the presenter for later callbacks.
     */
    @Override
    protected void handleIntent(Intent intent) {

        Device device = DeviceManager.getInstance().findDevice(presenter.deviceId);
        // An unknown device id ends the activity immediately, before initData can touch a null
        // device.
        if (device == null) {
            finish();
            return;
        }

        // Full duplex needs both conditions: the device supports it and the user has switched it
        // on. Either one false gives push-to-talk.
        fullDuplex = device.isSupportFullDuplex() && device.isOpenFullDuplex();
        // Mirrors the flag into the echo controller's static setting, so its state matches this
        // screen before setupSpeakButton calls EchoController.init.
        EchoController.isFullDuplex = fullDuplex;
        presenter.device = device;
        // For a multi-split device the sub-device is looked up by channel. It may stay null, and
        // the online checks elsewhere treat a null sub-device as offline.
        if (device.isMultiSplit) {
            presenter.subDevice = device.findSubDeviceByChannel(presenter.channel);
        }
    }


    /**
     * Builds the initial UI from the device and fullDuplex set in handleIntent, loads feedback
     * sounds, asks the presenter for the device list and view mode, and registers the headset
     * receiver.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        mHandler = new Handler(Looper.getMainLooper());
        mRightImg.setVisibility(View.VISIBLE);
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mRightImg.setImageResource(R.drawable.slt_tool_bar_setting_bg);
        Device device = presenter.device;
        // Devices with productType 2 get a reduced screen: no settings button, and PTZ, quality,
        // playback, record and the screen-switch icon are disabled or hidden.
        if (device != null && device.productType == 2) {
            mRightImg.setVisibility(View.INVISIBLE);
            mLlPlayPtz.disable();
            mLlVideoQuality.disable();
            mLlPlayCallback.disable();
            mLlPlayRecord.disable();
            mIvChangeScreen.setVisibility(View.INVISIBLE);
        }

        // Only when a navigation bar is reported is its height stored; otherwise statusBarHeight
        // stays 0 and landscape margins are 0.
        boolean hasNavBar = NavBarUtil.hasNavigationBar(this);
        AppLogger.info("status", "status=" + hasNavBar);
        if (hasNavBar) {
            statusBarHeight = NavBarUtil.getNavigationBarHeight(this);
            AppLogger.info("status", "mDhHeight=" + statusBarHeight);
        }

        Point point = AppUtils.getScreenSize(this);
        ViewGroup.LayoutParams layoutParams = mRlPlay.getLayoutParams();
        // Sizes the video area from the screen width, for example 720 px wide * 2/3 = 480 px tall,
        // truncated to int.
        layoutParams.height = (int) ((float) point.x * videoAspectRatio);


        // Stays disabled until onDevCap reports hasPtz.
        mIbtnPlayPtz.setEnabled(false);

        // 初始化界面
        mRlDevSwitch.setVisibility(View.INVISIBLE);
        mLlPlaySpeakContent.setVisibility(View.VISIBLE);
        mLlPtzRooter.setVisibility(View.INVISIBLE);


        mRlPlayPtzContent.setOnPtzEventListener(this);
        // Push-to-talk touch handling by default; setupSpeakButton below swaps this for a click
        // toggle when fullDuplex is true.
        mSbSpeaker.setOnTouchListener(this);

        // 加载
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);

        // SoundPool.load is asynchronous, so a play() issued before loading finishes may be
        // silent; the ids are stored for the play calls elsewhere.
        captureSoundId = soundPool.load(this, R.raw.cam_shot, 1);
        recordSoundId = soundPool.load(this, R.raw.record, 1);
        talkStartSoundId = soundPool.load(this, R.raw.fw, 1);
        talkEndSoundId = soundPool.load(this, R.raw.gj, 1);
        //声音
        mSbAudio.setIconResources(R.drawable.slt_play_audio_off, R.drawable.slt_play_audio_on);
        mSbAudio.setSizesInPixels((int) getResources().getDimension(R.dimen.w_150px), 6, -2);
        mSbAudio.setText(R.string.sheng_ying);
        mSbAudio.setNeedLoading(false);

        //截图
        mSbCapture.setIconResources(R.drawable.slt_play_capture, R.drawable.slt_play_capture);
        mSbCapture.setSizesInPixels((int) getResources().getDimension(R.dimen.w_150px), 6, -2);
        mSbCapture.setText(R.string.pai_zhao);
        mSbCapture.setNeedLoading(false);

        //全双工
        if (fullDuplex) {
            mSbSpeaker.setIconResources(R.drawable.slt_play_speaker_full_duplex, R.drawable.slt_play_speaker_full_duplex_load);
            mSbSpeaker.setSizesInPixels((int) getResources().getDimension(R.dimen.w_249px), 6, -2);
            mSbSpeaker.setText(R.string.call);
            mSbSpeaker.setNeedLoading(false);
        } else {
            mSbSpeaker.setIconResources(R.drawable.slt_play_speaker, R.drawable.slt_play_speaker);
            mSbSpeaker.setSizesInPixels((int) getResources().getDimension(R.dimen.w_249px), 6, -2);
            mSbSpeaker.setText(R.string.speak_normal);
        }
        //催眠音乐
        mIvSoothingMusic.setVisibility(View.INVISIBLE);

        // Registers this activity for play, device status, capability and selection callbacks from
        // the multi-view player.
        mMutilViewPlayView.setOnAddDevPlayListener(this);

        // 初始化界面
        presenter.setSpeakerEnabled(false);
        // Speaker-related controls start disabled; onPlayStateChanged re-enables them through the
        // presenter once video is playing.
        presenter.refreshDeviceList();
        // Passes the current orientation so the presenter picks portrait or landscape controls
        // from the start, the same path onConfigurationChanged uses later.
        presenter.setViewMode(getResources().getConfiguration().orientation);

        // Must run after fullDuplex is known, because it chooses between the click listener and
        // the touch listener for the speaker button.
        setupSpeakButton();
        // Listens for wired headset plug, audio-becoming-noisy and Bluetooth headset connection
        // changes; the receiver handles these events.
        headsetReceiver = new HeadsetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(headsetReceiver, intentFilter);
    }

    /**
     * Dispatches device command results by command type; each branch returns, so a result is
     * handled by exactly one branch.
     */
    @Override
    public void onResult(DevResult devResult) {
        int errno = 0;
        DevResult.DevCmd msg = devResult.getDevCmd();
        int status = devResult.getResponseCode();

        // 打开对讲
        if (DevResult.DevCmd.startTalk == msg) {
            // When the single view's talk status is 53 the result is ignored. Otherwise success
            // starts the countdown and failure shows the talk-open error.
            if (mMutilViewPlayView.getSingleView().getTalkStatus() != 53) {
                if (status == 0) {
                    mTalkStatusView.startCountdown();
                    return;
                }
                // 不可对讲
                errno = R.string.talk_open_falied;

                showToast(getString(errno));
            }
            return;
        }

        // 发送对讲文件
        if (DevResult.DevCmd.sendSpeakFile == msg) {
            // 发送成功
            if (status == 0) {
                return;
            }
            errno = R.string.send_talk_file_failed;
            showToast(getString(errno));
            return;
        }

        // 打开视频
        if (DevResult.DevCmd.startVideo == msg) {
            // Only response code -1029 brings up the dialog; confirming it dismisses the dialog
            // and calls presenter.openMainActivity. Other failure codes are dropped here.
            if (status == -1029) {
                if (reconnectDialog == null) {
                    reconnectDialog = new ConfirmDialog(this, presenter.deviceId) {
                        @Override
                        public void onConfirm() {
                            reconnectDialog.dismiss();
                            presenter.openMainActivity();
                        }

                    };
                }
                reconnectDialog.show();
            }
            return;
        }


        // 打开连接
        if (DevResult.DevCmd.connect == msg) {
            int connStatus = ((ConnectResult) devResult).getConnectStatus();
            // A connect status of 11 disables all playback controls through
            // setSpeakerState(false), which also ends any active talk.
            if (connStatus == 11) {
                setSpeakerState(false);
            }
            return;
        }
        // On success, a switch value of 0 hides the control bar and cancels the pending auto-hide
        // so it cannot fire on a bar that is already hidden.
        if (DevResult.DevCmd.getDevSwitch == msg) {
            if (devResult.getResponseCode() == BaseResult.ResultCode.SUCCESS) {
                int getDevSwitch = ((GetDevSwitchResult) devResult).getDevSwitch();
                if (getDevSwitch == 0) {
                    // 不显示其他控件
                    mLlPlayCtrl.setVisibility(View.INVISIBLE);

                    mHandler.removeCallbacks(this);
                }

            }
        }
    }

    /**
     * Sets the toolbar title to the sub-device name for the presenter's channel on multi-split
     * devices, or to the device name otherwise; a missing sub-device leaves the title unchanged.
     */
    @Override
    public void showDevice(Device device) {
        if (device.isMultiSplit) {
            if (device.findSubDeviceByChannel(presenter.channel) == null) {
                return;
            }
            mTextTitle.setText(device.findSubDeviceByChannel(presenter.channel).subDevName);
        } else {
            if (device == null) return;
            mTextTitle.setText(device.deviceName);
        }
    }

    /**
     * Acts only while the player is in screen type 10, the type showLandscape sets. It switches to
     * type 11, reloads the device, unlocks rotation and turns listening on.
     */
    @Override
    public void onDeviceSelected(String deviceUID) {
        if (mMutilViewPlayView.getScreenType() == 10) {
            setToolbarVisible(false);
            AppLogger.debug("zzkong", "是不是都了这里");

            mMutilViewPlayView.setScreenType(11);
            int videoStatus = mMutilViewPlayView.getSingleView().getVideoStatus();
            // The current video status decides whether the presenter reopens video for the newly
            // loaded device: true only when the status is 22.
            boolean isOpen = videoStatus == 22;
            presenter.loadDevice(deviceUID, isOpen);
            // Hands rotation back to the sensor in case adjustOrientation had locked it during a
            // talk.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            presenter.setTalking(true);

            setTalkingState(true);
        }
    }

    /**
     * The network status value is shown directly as the quality label; the tv_video_quality click
     * handler later toggles it between 0 and 1.
     */
    @Override
    public void onDeviceStatus(String devUID, int netStatus) {
        mTvVideoQuality.setVideoQuality(netStatus);
    }

    @Override
    public void onVideoData(String deviceUID, DecodeType decodeType, byte[] data, String dateTime) {

    }


    @Override
    public void onStreamEvent(String deviceUID, RecEventType recEventType, long beginTimestamp, long endTimestamp) {

    }

    /**
     * Applies reported capabilities to the controls; a null devCap changes nothing.
     */
    @Override
    public void onDevCap(String deviceUID, DevCap devCap) {
        AppLogger.info("Cap", "devCap:" + devCap);
        // Read before any changes, so the music panel below is only updated while the control bar
        // is showing and stays hidden otherwise.
        boolean showCtrl = mLlPlayCtrl.getVisibility() == View.VISIBLE;
        if (devCap != null) {
            mIbtnPlayPtz.setEnabled(devCap.hasPtz);
            if (!devCap.hasPtz) {
                mLlPlayPtz.disable();

            } else {
                mLlPlayPtz.enable();

                mLlPlayPtz.setVisibility(View.VISIBLE);
            }

            // 只有拍照可用时才改变其他按钮
            if (mSbCapture.isEnabled()) {
                // Capture is enabled only after setSpeakerState(true), so this guard keeps
                // capabilities from re-enabling speaker, mic or lullaby while the controls are
                // meant to be disabled.
                mSbSpeaker.setEnabled(devCap.hasSpeaker);
                mSbAudio.setEnabled(devCap.hasMic);
                mIvSoothingMusic.setEnabled(devCap.isSupportLullaby);
            }


            //  显示了控件才会
            if (showCtrl) {
                // The boolean resource flag hides the music panel outright; otherwise it follows
                // lullaby support.
                if (getResources().getBoolean(R.bool.is_voxx)) {
                    mLlRightMusic.setVisibility(View.GONE);
                } else {
                    mLlRightMusic.setVisibility(devCap.isSupportLullaby ? View.VISIBLE : View.GONE);
                }
            }
            // Without the flag, an unsupported lullaby uses INVISIBLE rather than GONE, so the
            // icon keeps its layout space.
            if (getResources().getBoolean(R.bool.is_voxx)) {
                mIvSoothingMusic.setVisibility(View.GONE);
            } else {
                mIvSoothingMusic.setVisibility(devCap.isSupportLullaby ? View.VISIBLE : View.INVISIBLE);
            }

        }
    }

    /**
     * Fills the add-device list. A click plays the chosen device in the multi-view's currently
     * selected slot, after online and duplicate checks.
     */
    @Override
    public void showDeviceList(List<Device> devices) {
        // Each row shows the device name in white.
        deviceAdapter = new SingleLayoutAdapter<Device>(this, R.layout.item_play_add_dev_list, devices) {

            @Override
            protected void convert(CommonViewHolder holder, Device device, final int position) {
                // The slot index is only logged; it does not affect how the row is bound.
                int viewPos = mMutilViewPlayView.findViewIndexByUid(device.deviceUid);
                if (device != null) {
                    AppLogger.info("convert", "p=" + viewPos + ";" + device.deviceName);
                    holder.setTextAndColor(R.id.tv_device_name, device.deviceName, PlayActivity.this.getResources().getColor(R.color.white));
                }
            }
        };
        mRvAddDev.setLayoutManager(new LinearLayoutManager(this));
        mRvAddDev.setAdapter(deviceAdapter);

        // The checks run in order: offline, then already on screen, then no target slot. The first
        // that fails stops the click.
        deviceAdapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                Device device = deviceAdapter.getData().get(position);
                boolean isCanPlay;
                if (device.isMultiSplit) {
                    // For multi-split devices the check uses presenter.subDevice, the sub-device
                    // of the current channel, together with the clicked device's platform status.
                    isCanPlay = presenter.subDevice != null && presenter.subDevice.isOnline && device.isPlatDevOnline();
                } else {
                    isCanPlay = device.isPlatDevOnline();
                }
                if (!isCanPlay) {
                    showToast(getString(R.string.dev_off_line));
                    return;
                }

                // findViewIndexByUid returns -1 when no slot shows this uid; any other index means
                // the device is already playing and is not added twice.
                int pos = mMutilViewPlayView.findViewIndexByUid(device.deviceUid);
                if (pos != -1) {
                    showToast(getString(R.string.dev_already_in_screen));
                    return;
                }

                if (mMutilViewPlayView == null || mMutilViewPlayView.getAddDevSelectedView() == null) {
                    return;
                }
                // The new slot takes the presenter's channel and stream index 0, switches to
                // screen type 11 and starts video immediately.
                mMutilViewPlayView.getAddDevSelectedView().setChannel(presenter.channel);
                mMutilViewPlayView.getAddDevSelectedView().setDevice(device, 0);
                mMutilViewPlayView.getAddDevSelectedView().setScreenType(11);
                mMutilViewPlayView.getAddDevSelectedView().startVideo();

                // Calls the toolbar hook, which is empty here and can be overridden.
                setToolbarVisible(false);
            }

            @Override
            public void onSettingClick(View view, int position) {

            }

            @Override
            public boolean onItemLongClick(View itemView, final RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    /**
     * Speaker, mic and capture availability follow the playing state, through the presenter.
     */
    @Override
    public void onPlayStateChanged(boolean isPlaying) {
        presenter.setSpeakerEnabled(isPlaying);
    }

    /**
     * Restarts video when the device and its stream are both online; otherwise shows the offline
     * overlay, or hands off to onStreamReconnect when only the stream is down.
     */
    @Override
    public void setOnlineState(boolean isOnline, boolean isOnlineStream) {

        // Video is stopped first on every path, so the both-online branch restarts from a stopped
        // state instead of calling startVideo on a running stream.
        mMutilViewPlayView.getSingleView().stopVideo();
        if (isOnline && isOnlineStream) {
            mMutilViewPlayView.getSingleView().startVideo();

            presenter.refreshDevice();
            return;
        }
        // An offline device takes priority: the overlay is shown and onStreamReconnect is not
        // called, even if the stream is also down.
        if (!isOnline) {
            // 开关机
            mRlDevSwitch.setVisibility(View.VISIBLE);
            mTvCameraStatus.setText(R.string.dev_camera_already_offline);

        } else if (!isOnlineStream) {

            onStreamReconnect();
        }
    }

    /**
     * Starts or stops recording on the single view and returns whether it started, or whether a
     * non-empty recording was saved.
     */
    @Override
    public boolean startRecording(boolean isStart, String capturePath, boolean isNeedOutInfo) {

        if (isStart) {
            // The record sound plays before the start attempt, so it also plays when starting
            // fails.
            soundPool.play(recordSoundId, 1, 1, 0, 0, 1);
            boolean isOk = mMutilViewPlayView.getSingleView().startRecording(capturePath);

            mIbtnPlayRecord.setSelected(isOk);
            if (!isOk) {
                showToast(getString(R.string.record_start_failed));
            }
            return isOk;

        } else {
            mIbtnPlayRecord.setSelected(false);
            // Read before stopRecord so it reflects the recording just ended; a record time of 0
            // returns false and shows no save toast.
            boolean isSaved = (mMutilViewPlayView.getSingleView().getRecordTime() > 0L);

            mMutilViewPlayView.getSingleView().stopRecord();

            // The save toast and sound are skipped when the caller asks for no output info, as
            // onPause does through presenter.updateRecording.
            if (!isNeedOutInfo && isSaved) {
                soundPool.play(recordSoundId, 1, 1, 0, 0, 1);
                showToast(getString(R.string.save_video_path) + capturePath);
            }

            return isSaved;
        }
    }

    /**
     * Empty hook reached from setOnlineState when the device is online but its stream is not;
     * subclasses can override it.
     */
    public void onStreamReconnect() {
    }

    /**
     * Tap handler for the video area. It cancels the pending auto-hide, then toggles the control
     * bars, or in landscape adjusts immersive mode instead.
     */
    @Override
    public void onViewCleared() {

        setToolbarVisible(false);

        // 停止定时任务
        mHandler.removeCallbacks(this);
        // Visibility is captured before any change, so the landscape branches act on the state at
        // the moment of the tap.
        final boolean vVisible = mLlPlayCtrl.getVisibility() == View.VISIBLE;
        // In landscape with screen type 11, immersive mode is set to the opposite of bar
        // visibility, and the bars are then toggled by the code below.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (11 == mMutilViewPlayView.getScreenType()) {
                AppUtils.setImmersiveMode(this, !vVisible);
            }
            if (10 == mMutilViewPlayView.getScreenType()) {
                // The navigation bar counts as visible when the HIDE_NAVIGATION bit is clear. For
                // example, flags 0 gives isNavVisible true, and setImmersiveMode receives false.
                int flags = getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                boolean isNavVisible = flags == 0;
                AppUtils.setImmersiveMode(this, !isNavVisible);
                // Screen type 10 toggles only the system bars and returns before the control-bar
                // toggle; the auto-hide is rescheduled when the bars are hidden.
                if (!vVisible) {
                    mHandler.postDelayed(this, hideDelayMs);
                }
                return;
            }
        }
        // Hiding keeps the music panel up while a lullaby is playing (icon selected). Showing
        // brings every panel to the front and schedules the auto-hide.
        if (mLlPlayCtrl.getVisibility() == View.VISIBLE) {
            mLlPlayCtrl.setVisibility(View.INVISIBLE);
            mLlRightCtrl.setVisibility(View.INVISIBLE);
            if (mIvSoothingMusic.getVisibility() == View.VISIBLE) {
                mLlRightMusic.setVisibility(mIvSoothingMusic.isSelected() ? View.VISIBLE : View.INVISIBLE);
            }
        } else {
            mLlPlayCtrl.bringToFront();
            mLlPlayCtrl.setVisibility(View.VISIBLE);
            mLlRightCtrl.bringToFront();
            mLlRightCtrl.setVisibility(View.VISIBLE);
            if (mIvSoothingMusic.getVisibility() == View.VISIBLE) {
                mLlRightMusic.bringToFront();
                mLlRightMusic.setVisibility(View.VISIBLE);
            }
            // 启动定时任务
            mHandler.postDelayed(this, hideDelayMs);
        }
    }

    /**
     * Binds the device to the single view and then either starts video or shows the offline
     * overlay; null device, player or single view leave everything unchanged.
     */
    @Override
    public void updateDeviceInfo(Device device) {
        // 设置设备信息
        if (device == null) return;
        if (mMutilViewPlayView == null)
            return;

        if (mMutilViewPlayView.getSingleView() == null)
            return;

        // Channel is set before setDevice so the device is bound with the presenter's channel.
        mMutilViewPlayView.getSingleView().setChannel(presenter.channel);
        mMutilViewPlayView.getSingleView().setDevice(device, 0);

        mMutilViewPlayView.setScreenType(11);
        int screen;
        // The multi view uses type 11; the single view talks in mode 10 for full duplex and 11
        // otherwise.
        if (fullDuplex) {
            screen = 10;
        } else {
            screen = 11;
        }
        mMutilViewPlayView.getSingleView().switchTalkMode(screen);

        // Offline test: for multi-split, a missing sub-device, an offline sub-device or an offline
        // platform each count as offline. Otherwise only the platform status counts.
        if (device.isMultiSplit ? presenter.subDevice == null || !presenter.subDevice.isOnline || !device.isPlatDevOnline() : !device.isPlatDevOnline()) {
            // 只要提示开关机
            mRlDevSwitch.setVisibility(View.VISIBLE);
            // The offline path shows the switch overlay without starting video.
            mTvCameraStatus.setText(R.string.dev_camera_already_offline);
        } else {
            mMutilViewPlayView.getSingleView().startVideo();

            // 强制隐藏
            mRlDevSwitch.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Portrait uses screen type 11; the toolbar call goes through the overridable hook.
     */
    @Override
    public void showPortrait() {
        // 正常
        setToolbarVisible(false);
        mMutilViewPlayView.setScreenType(11);
    }

    /**
     * Landscape uses screen type 10 and starts with both control bars hidden until a tap in
     * onViewCleared.
     */
    @Override
    public void showLandscape() {
        // 横屏播放
        mMutilViewPlayView.setScreenType(10);
        mLlPlayCtrl.setVisibility(View.INVISIBLE);
        mLlRightCtrl.setVisibility(View.INVISIBLE);

        // The music panel uses INVISIBLE when the lullaby icon is showing and GONE otherwise, so
        // its space is kept only when it can be shown.
        boolean isShowCamera = mIvSoothingMusic.getVisibility() == View.VISIBLE;
        mLlRightMusic.setVisibility(isShowCamera ? View.INVISIBLE : View.GONE);
    }


    /**
     * Applies the layout for each orientation: window mode, video height, the toolbar and bottom
     * panels, and the end margins of the right-side panels.
     */
    @Override
    public void setPlayControls(boolean isPortrait) {
        RelativeLayout.LayoutParams mLlRightMusicParams;
        RelativeLayout.LayoutParams mLlRightCtrlParams;
        if (isPortrait) {
            AppUtils.setFullScreen(this, false);
            AppUtils.setImmersiveMode(this, true);
            Point point = AppUtils.getScreenSize(this);

            ViewGroup.LayoutParams layoutParams = mRlPlay.getLayoutParams();
            // Portrait height again follows the current screen width times videoAspectRatio.
            layoutParams.height = (int) (point.x * videoAspectRatio);
            mToolBar.setVisibility(View.VISIBLE);
            mFlPlayBottomContent.setVisibility(View.VISIBLE);
            mLlPlayPtz.setVisibility(View.VISIBLE);
            mLlRightMusicParams = (RelativeLayout.LayoutParams) mLlRightMusic.getLayoutParams();

            mLlRightMusicParams.setMarginEnd(0);
            mLlRightMusic.setLayoutParams(mLlRightMusicParams);
            mLlRightCtrlParams = (RelativeLayout.LayoutParams) mLlRightCtrl.getLayoutParams();
            mLlRightCtrlParams.setMarginEnd(0);
        } else {
            AppUtils.setFullScreen(this, true);
            AppUtils.setImmersiveMode(this, false);

            ViewGroup.LayoutParams layoutParams = mRlPlay.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mToolBar.setVisibility(View.GONE);
            mFlPlayBottomContent.setVisibility(View.GONE);
            mLlPlayPtz.setVisibility(View.GONE);
            mLlRightMusicParams = (RelativeLayout.LayoutParams) mLlRightMusic.getLayoutParams();
            // Landscape end margins equal the stored navigation bar height, so the right panels
            // stay clear of a side navigation bar; with no navigation bar this is 0.
            mLlRightMusicParams.setMarginEnd(statusBarHeight);
            mLlRightMusic.setLayoutParams(mLlRightMusicParams);
            mLlRightCtrlParams = (RelativeLayout.LayoutParams) mLlRightCtrl.getLayoutParams();
            mLlRightCtrlParams.setMarginEnd(statusBarHeight);
        }
        // Applied after the branch so both orientations commit the control panel's margin change.
        mLlRightCtrl.setLayoutParams(mLlRightCtrlParams);
        AppLogger.info("daohan", "mDhHeight=" + statusBarHeight);
    }

    /**
     * Only multi-split devices with a resolved sub-device are handled; for any other device this
     * does nothing.
     */
    @Override
    public void showDeviceStatus(Device device) {
        if (device.isMultiSplit) {
            Device.SubDevice subDevice = presenter.subDevice;
            if (subDevice != null) {
                // One online value, sub-device online and platform online, drives both video
                // restart and control enabling; the stream is passed as online.
                boolean isOk = subDevice.isOnline && device.isPlatDevOnline();
                setOnlineState(isOk, true);
                setSpeakerState(isOk);
            }
        }
    }

    /**
     * Despite the name, this takes a snapshot: it plays the shutter sound, writes the image to
     * capturePath, scans it into the media store and shows the path.
     */
    @Override
    public void showRecordPath(final String capturePath) {
        soundPool.play(captureSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
        mSbCapture.setLoading(false);
        mMutilViewPlayView.getSingleView().capture(capturePath);
        // Scanning makes the new file visible to gallery apps without waiting for a full media
        // rescan.
        FileUtils.scanFile(this, capturePath);
        showToast(getString(R.string.save_pic_path) + capturePath);
    }

    /**
     * Starts or stops the device audio stream on the single view, and sets the audio button's
     * loading state to match.
     */
    @Override
    public void setTalkingState(boolean isTalking) {

        if (isTalking) {
            mSbAudio.setLoading(true);
            mMutilViewPlayView.getSingleView().startAudio();
        } else {
            mSbAudio.setLoading(false);
            mMutilViewPlayView.getSingleView().stopAudio();
        }
    }

    @Override
    public void showErrorPage() {
    }

    @Override
    public void onViewSelected() {
        setToolbarVisible(true);
    }

    /**
     * Starts or ends a talk session. Full duplex also runs the echo controller; push-to-talk locks
     * rotation while speaking.
     */
    @Override
    public void setFullScreenState(final boolean isTalk) {

        if (isTalk) {
            // In full duplex the presenter is told talking is on, and echo cancellation starts
            // before the talk stream opens.
            if (fullDuplex) {
                mSbSpeaker.setText(getString(R.string.calling));
                presenter.setTalking(true);
                EchoController.start();
            } else {
                mSbSpeaker.setText(R.string.speak_pressed);
                // 固定当前屏幕方向
                adjustOrientation();

            }
            soundPool.play(talkStartSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            mSbSpeaker.setLoading(true);

            // A true return from startTalkPlay starts the countdown right away; otherwise a
            // progress view shows until the device's startTalk result arrives in onResult.
            if (mMutilViewPlayView.getSingleView().startTalkPlay()) {
                mTalkStatusView.startCountdown();
            } else {
                mTalkStatusView.showProgress();
            }

            // In push-to-talk, an audio status other than 31 makes the presenter turn talking off
            // while the user speaks.
            if (!fullDuplex) {
                int talkStatus = mMutilViewPlayView.getSingleView().getAudioStatus();
                if (talkStatus != 31) {
                    presenter.setTalking(false);
                }
            }
        } else {
            mSbSpeaker.setText(fullDuplex ? R.string.call : R.string.speak_normal);
            mSbSpeaker.setTouchEnabled(false);
            // Teardown waits 500 ms, or 0 when the activity is finishing. The button ignores
            // touches during the wait, so a quick re-press cannot start a new talk before the old
            // one stops.
            int delayMs = isFinishing() ? 0 : 500;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSbSpeaker.setTouchEnabled(true);
                    mSbSpeaker.setLoading(false);

                    mTalkStatusView.hideAndStop();

                    mMutilViewPlayView.getSingleView().stopTalkPlay();
                    if (!fullDuplex) {
                        mMutilViewPlayView.getSingleView().getAudioStatus();
                        presenter.setTalking(true);
                    }
                    EchoController.stop();
                    soundPool.play(talkEndSoundId, 1.0f, 1.0f, 0, 0, 1.0f);

                    // Releases the rotation lock that adjustOrientation may have set when the talk
                    // started.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }, delayMs);
        }
    }


    /**
     * One-shot resume: the presenter's paid flag is cleared before onPlaybackStart, so a later
     * onStart does not trigger it again. It is called from onStart.
     */
    public void resumePendingPlay() {
        if (presenter != null && presenter.paid) {
            presenter.paid = false;
            onPlaybackStart();
        }
    }

    public void onPlaybackStart() {
    }


    /**
     * Back from screen type 10 with a bound device only leaves landscape via the presenter; any
     * other state returns to the main screen and finishes.
     */
    @Override
    public void onBackPressed() {

        if (mMutilViewPlayView.getScreenType() != 10 || mMutilViewPlayView.getSingleView().getDevice() == null) {
            openActivityAndFinish(MainActivityCM.class);
            return;
        }

        presenter.setLandscape(false);
    }

    /**
     * Enables or disables every playback control. When enabling, each capability-dependent control
     * follows devCap, and a missing devCap disables those controls.
     */
    @Override
    public void setSpeakerState(boolean enable) {
        AppLogger.info("s_play", "play=" + enable);
        Device device = presenter.device;
        // The capability set comes from presenter.device, not from the device bound to the single
        // view.
        DevCap devCap = device == null ? null : device.getDevCap();
        if (enable) {
            mSbAudio.setEnabled(devCap == null ? false : devCap.hasMic);
            mSbSpeaker.setEnabled(devCap == null ? false : devCap.hasSpeaker);
            mIvSoothingMusic.setEnabled(devCap == null ? false : devCap.isSupportLullaby);
            mSbCapture.setEnabled(true);
            mRlPlayPtzContent.setEnabled(true);
            mIbtnPlayRecord.setEnabled(true);
            mTvVideoQuality.setEnabled(true);
            // Without PTZ the PTZ panel is hidden and the speak panel is shown, so the
            // ibtn_play_ptz toggle cannot leave an empty panel on screen.
            if (devCap == null || !devCap.hasPtz) {
                mLlPlayPtz.disable();
                mLlPtzRooter.setVisibility(View.GONE);
                mLlPlaySpeakContent.setVisibility(View.VISIBLE);
            } else {
                if (devCap.hasPtz) {
                    mLlPlayPtz.enable();
                }
            }
            mRlDevSwitch.setVisibility(View.INVISIBLE);
            // Only in screen type 11 are the bars shown and the 3000 ms auto-hide scheduled; in
            // landscape they stay hidden until tapped.
            if (mMutilViewPlayView.getScreenType() == 11) {

                if (getResources().getBoolean(R.bool.is_voxx)) {
                    mIvSoothingMusic.setVisibility(View.GONE);
                } else {
                    mIvSoothingMusic.setVisibility(devCap != null && devCap.isSupportLullaby ? View.VISIBLE : View.INVISIBLE);
                }
                mLlRightMusic.setVisibility(devCap != null && devCap.isSupportLullaby ? View.VISIBLE : View.GONE);
                mLlPlayCtrl.setVisibility(View.VISIBLE);
                mLlRightCtrl.setVisibility(View.VISIBLE);
                mHandler.postDelayed(this, hideDelayMs);
            }
            // Reapplies listening when the presenter still records talking as on, so audio resumes
            // after the controls come back.
            if (presenter.talking) {
                setTalkingState(true);
            }
            return;
        }

        // Disabling first ends any talk session through the presenter, before its button is
        // disabled.
        presenter.setFullScreen(false);

        mSbAudio.setEnabled(false);
        mSbCapture.setEnabled(false);
        mSbSpeaker.setEnabled(false);
        mRlPlayPtzContent.setEnabled(false);
        mIvSoothingMusic.setEnabled(false);
        mIbtnPlayRecord.setEnabled(false);
        mTvVideoQuality.setEnabled(false);
        if (devCap == null || !devCap.hasPtz) {
            mLlPlayPtz.disable();
            mLlPtzRooter.setVisibility(View.GONE);
            mLlPlaySpeakContent.setVisibility(View.VISIBLE);
        } else {
            if (devCap.hasPtz) {
                mLlPlayPtz.enable();
                mLlPlayPtz.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Push-to-talk handler for the speaker button: press starts a talk, release or cancel ends it.
     * Every event is consumed, so the button keeps receiving the gesture through to the release.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        AppLogger.info("onTouch", event.getAction() + "");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Guarded by the current flag, so repeated DOWN events do not restart a talk that
                // is already running.
                if (!presenter.fullScreen) {
                    presenter.setFullScreen(true);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // CANCEL is handled like UP, so a gesture taken over by a parent still ends the
                // talk.
                if (presenter.fullScreen) {
                    presenter.setFullScreen(false);
                    return true;
                }
                break;
            }
        }

        return true;
    }

    /**
     * Empty hook called from several paths; subclasses can override it.
     */
    public void setToolbarVisible(boolean isShow) {
    }

    /**
     * Initialises the echo controller with the application instance, then wires the speaker button
     * for the talk mode chosen in handleIntent.
     */
    protected void setupSpeakButton() {
        EchoController.init(UlifeplusApp.instance);
        // Full duplex uses a click toggle on presenter.fullScreen, removes the touch listener and
        // keeps the talk status view hidden, since there is no countdown to show.
        if (fullDuplex) {
            mSbSpeaker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppLogger.info("OnClick", "isTalk=" + presenter.fullScreen);
                    if (presenter.fullScreen) {
                        presenter.setFullScreen(false);
                    } else {
                        presenter.setFullScreen(true);
                    }
                }
            });
            mTalkStatusView.setForceGone(true);
            // Clearing the touch listener matters because initData installed one; otherwise both
            // handlers would fire.
            mSbSpeaker.setOnTouchListener(null);
        } else {
            mTalkStatusView.setForceGone(false);
            mSbSpeaker.setOnClickListener(null);
            mSbSpeaker.setOnTouchListener(this);
        }
    }

    /**
     * Locks rotation to the current screen shape while push-to-talk is held, for example 1080x1920
     * gives portrait. A square display leaves rotation unlocked.
     */
    protected void adjustOrientation() {
        Configuration configuration = getResources().getConfiguration();
        Display display = getWindowManager().getDefaultDisplay();
        int displayHeight = display.getHeight();
        int displayWidth = display.getWidth();
        int orientation = configuration.orientation;
        int reqOrientation;
        if (displayWidth > displayHeight) {
            reqOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else if (displayWidth < displayHeight) {
            reqOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else {
            return;
        }
        setRequestedOrientation(reqOrientation);
    }

    /**
     * Calls presenter.openMainActivity on every resume, and for productType 2 turns door-call push
     * off while this screen is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.openMainActivity();
            Device device = presenter.device;
            // onStop turns door-call push back on, so the two callbacks must stay paired.
            if (device != null && device.productType == 2) {
                device.setPushDoorCallingEnable(false);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        resumePendingPlay();
    }

    /**
     * Ends any talk, then pauses and stops video for the bound device. Recording is also ended
     * unless the record status is 41.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mMutilViewPlayView != null && presenter != null) {
            Device device = mMutilViewPlayView.getSingleView().getDevice();
            if (device != null) {
                if (presenter.fullScreen) {
                    presenter.setFullScreen(false);
                }
                mMutilViewPlayView.getSingleView().pause();
                mMutilViewPlayView.getSingleView().stopVideo();
                // Passes true for isNeedOutInfo so startRecording skips its save toast and sound
                // while the activity is pausing.
                if (mMutilViewPlayView.getSingleView().getRecordStatus() != 41) {
                    presenter.updateRecording(true, true);
                }
            }
        }

    }

    /**
     * Communication audio mode is restored only when returning from stopped; onStop resets it to
     * normal.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        AudioManager am = ((AudioManager) getSystemService(AUDIO_SERVICE));
        if (am != null) {
            am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
    }

    /**
     * Disables the speaker controls through the presenter and restores normal audio mode when the
     * screen is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.setSpeakerEnabled(false);
            Device device = presenter.device;
            if (device != null && device.productType == 2) {
                device.setPushDoorCallingEnable(true);
            }
        }
        AudioManager am = ((AudioManager) getSystemService(AUDIO_SERVICE));
        if (am != null) {
            am.setMode(AudioManager.MODE_NORMAL);
        }
    }

    /**
     * Releases sounds, the player views, the receiver and the echo controller, and drops pending
     * handler work.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (soundPool != null) {
            soundPool.release();
        }
        if (mMutilViewPlayView != null) {
            mMutilViewPlayView.setOnAddDevPlayListener(null);
            mMutilViewPlayView.releaseAll();
        }
        if (headsetReceiver != null) {
            unregisterReceiver(headsetReceiver);
        }
        if (mHandler != null) {
            // A null token removes every pending runnable, including the delayed talk teardown and
            // the auto-hide. Nulling the handler afterwards stops later posts.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        EchoController.release(this);
        // Requests portrait as the activity is destroyed.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Unless presenter.onScanFailed() returns true, a new intent clears all playing views and
     * reloads the device list.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!presenter.onScanFailed()) {
            mMutilViewPlayView.releaseAll();
            presenter.refreshDeviceList();
        }
    }


    /**
     * Routes toolbar and control clicks; each action is forwarded to the presenter, another screen
     * or the single view.
     */
    @OnClick({R.id.back_img, R.id.iv_change_screen, R.id.iv_soothingMusic, R.id.sb_capture, R.id.sb_audio, R.id.ibtn_play_record, R.id.ibtn_play_back_file, R.id.right_img, R.id.ibtn_play_ptz, R.id.tv_video_quality})
    public void onClick(View view) {
        final boolean isStartRecording;
        switch (view.getId()) {

            case R.id.back_img: // 退出
                openActivityAndFinish(MainActivityCM.class);
                break;
            case R.id.right_img:  // 设置
                DevSettingActivityCM.start(this, presenter.deviceId);
                break;
            case R.id.sb_capture: { //截图
                presenter.showRecordPath();
                break;
            }
            // Audio button: requests talking on when the audio status equals 31, and off
            // otherwise.
            case R.id.sb_audio: {
                int talkStatus = mMutilViewPlayView.getSingleView().getAudioStatus();
                isStartRecording = talkStatus == 31;
                presenter.setTalking(isStartRecording);
                break;
            }
            // Record button: a record status of 40 requests start; any other status requests stop.
            case R.id.ibtn_play_record: { // 录像
                int recordTime = mMutilViewPlayView.getSingleView().getRecordStatus();
                isStartRecording = recordTime == 40;
                presenter.setRecording(isStartRecording);
                break;
            }
            case R.id.ibtn_play_back_file: { // 录像文件
                BackPlayDatesActivityCM.start(this, presenter.deviceId);
                break;
            }

            case R.id.iv_change_screen: { // 切换屏幕
                presenter.setTalking(false);
                presenter.setLandscape(true);
                break;
            }
            // PTZ button swaps which of the PTZ panel and the speak panel is showing; exactly one
            // is visible after each click.
            case R.id.ibtn_play_ptz: {// 云台
                LinearLayout hideView;
                LinearLayout showView;
                if (mLlPtzRooter.getVisibility() == View.VISIBLE) {

                    hideView = mLlPtzRooter;
                    showView = mLlPlaySpeakContent;
                } else {
                    hideView = mLlPlaySpeakContent;
                    showView = mLlPtzRooter;
                }
                hideView.setVisibility(View.GONE);
                showView.setVisibility(View.VISIBLE);
                break;
            }
            // Quality toggles 0 to 1 and 1 to 0 on both the label and the stream; any other value
            // is left unchanged.
            case R.id.tv_video_quality: { // 视频清晰度
                int netStatus = mTvVideoQuality.getVideoQuality();
                if (netStatus == 0) {
                    mTvVideoQuality.setVideoQuality(1);
                    mMutilViewPlayView.getSingleView().setStreamQuality(1);
                } else if (1 == netStatus) {
                    mTvVideoQuality.setVideoQuality(0);
                    mMutilViewPlayView.getSingleView().setStreamQuality(0);
                }
                break;

            }
            // The selected state tracks lullaby playback: selected sends stopDevRingAlt(0),
            // unselected sends startDevRing(0), and then the state flips.
            case R.id.iv_soothingMusic: {// 催眠音乐
                if (mIvSoothingMusic.isSelected()) {
                    // 关闭
                    mMutilViewPlayView.getSingleView().getDevice().getConnection().stopDevRingAlt(0);
                } else {
                    // 播放
                    mMutilViewPlayView.getSingleView().getDevice().getConnection().startDevRing(0);
                }
                mIvSoothingMusic.setSelected(!mIvSoothingMusic.isSelected());

                // While music is now playing, no auto-hide is scheduled. When it stops, the timer
                // restarts from zero, with the remove first so only one pending runnable exists.
                if (mIvSoothingMusic.isSelected()) {
                    return;
                }
                // 启动定时任务
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, hideDelayMs);
                break;
            }
        }
    }

    /**
     * Rotation changes are forwarded to the presenter, which then drives the portrait or landscape
     * layout.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        presenter.setViewMode(config.orientation);
    }


    /**
     * Auto-hide task posted through mHandler. In screen type 11 it hides the control bars but
     * keeps the music panel if a lullaby is playing, then syncs immersive mode.
     */
    @Override
    public void run() {

        int screenType = mMutilViewPlayView.getScreenType();
        if (mMutilViewPlayView != null && 11 == screenType) {
            mLlPlayCtrl.setVisibility(View.INVISIBLE);
            mLlRightCtrl.setVisibility(View.INVISIBLE);
            if (mIvSoothingMusic.getVisibility() == View.VISIBLE) {
                mLlRightMusic.setVisibility(mIvSoothingMusic.isSelected() ? View.VISIBLE : View.INVISIBLE);
            }
        }
        // HIDE_NAVIGATION clear means the navigation bar is showing. Type 10 with it showing calls
        // setImmersiveMode(false); type 11 with it hidden calls setImmersiveMode(true).
        int flags = getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        boolean isNavVisible = flags == 0;
        if ((10 == screenType) && isNavVisible) {
            AppUtils.setImmersiveMode(this, false);
            return;
        }
        if ((11 == screenType) && !isNavVisible) {
            AppUtils.setImmersiveMode(this, true);
        }
    }


}
