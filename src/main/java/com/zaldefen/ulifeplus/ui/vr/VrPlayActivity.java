/*
 * Shows a device's live video through a panoramic renderer, with controls to talk, record, take
 * snapshots, mute, cruise and pick a display mode. handleIntent stores the launch extras, and
 * initData builds the player, sounds, pager pages, popups and orientation from them. The presenter
 * feeds raw frames in through showImage and calls back showFile, showMessage and showError to
 * start recording, capture and stop recording. Decoded output returns through decCallBack: audio
 * goes to the AudioPlayer and YUV420 frames go to VrVideoView. A display button sets the static
 * displayMode and renders a blank frame while held, then resets it to -1 on release.
 */
package com.zaldefen.ulifeplus.ui.vr;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.goscam.weights.CustomPopWindow;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obravia.avplayer.PlayerPort;
import com.obravia.avplayer.audio.AudioPlayer;
import com.obravia.avplayer.jni.AvPlayerCodec;
import com.obravia.avplayer.types.BufferType;
import com.obravia.avplayer.types.DecodeType;
import com.obravia.avplayer.types.RecEventType;
import com.obravia.platform.device.callback.DevConnListener;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.gl.VrVideoView;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.adapter.ViewPagerAdapter;
import com.zaldefen.ulifeplus.entity.UserInfo;
import com.zaldefen.ulifeplus.ui.backplay.date.BackPlayDatesActivityCM;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.setting.DevSettingActivityCM;
import com.zaldefen.ulifeplus.util.DisplayUtil;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.NavBarUtil;
import com.zaldefen.ulifeplus.views.TalkSendStatusView;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class VrPlayActivity extends BaseActivity<VrPresenter> implements View.OnClickListener, View.OnTouchListener, AvPlayerCodec.OnDecCallBack, AvPlayerCodec.OnRecCallBack, DevConnListener, VrContract.VrView {

  public static int displayMode = -1; // display mode handed to the renderer, -1 when no button is held
  /**
   * Shared static flag passed with every renderFrame call; each press of the cruise button flips
   * it after that press's render.
   */
  public static boolean cruiseEnabled = true;

  @BindView(R.id.mid_layout)
  RelativeLayout mMidLayout;
  @BindView(R.id.bottom_layout)
  LinearLayout mBottomLayout;
  @BindView(R.id.record_tips)
  TextView mRecordTips;
  @BindView(R.id.tool_bar)
  Toolbar mToolBar;
  @BindView(R.id.right_img)
  ImageView mRightImg;
  @BindView(R.id.video_view)
  VrVideoView mVideoView;
  @BindView(R.id.rl_dev_switch)
  RelativeLayout mRlDevSwitch;
  @BindView(R.id.tv_camera_status)
  TextView mTvCameraStatus;
  @BindView(R.id.phone_tv)
  TextView mPhoneTv;
  @BindView(R.id.viewpager)
  ViewPager mViewpager;
  @BindView(R.id.cusor_img)
  ImageView mCusorImg;
  @BindView(R.id.record_tv)
  TextView mRecordTv;
  @BindView(R.id.speak_tv)
  TextView mSpeakTv;
  @BindView(R.id.talk_status_view)
  TalkSendStatusView mTalkStatusView;

  private ViewPagerAdapter pagerAdapter;
  private SoundPool soundPool;
  private int camShotSoundId;
  private int recordSoundId;
  private int talkStartSoundId;
  private int talkStopSoundId;
  /**
   * Written by recCallBack from the player's record events; reset to 0 when recording starts or
   * stops.
   */
  private long recordElapsed;
  /**
   * True between showFile and showError; onPause hands it to presenter.setRecording when true.
   */
  private boolean recording;
  private int deviceType;
  private boolean audioPlaying = false;
  /**
   * Set when talk starts and the presenter's status code is not 31; while true, decCallBack drops
   * incoming audio.
   */
  private boolean talkBusy = false;
  /**
   * Set in onDestroy once the AudioPlayer is released, so later callbacks and clicks stop calling
   * it.
   */
  private boolean released = false;
  private Configuration configuration;
  private ImageView modeOneImg;
  private ImageView modeTwoImg;
  private ImageView modeThreeImg;
  private ImageView modeFourImg;
  private ImageView hoistImg;
  private ImageView sideImg;
  private ImageView showOneImg;
  private ImageView showTwoImg;
  private TextView voiceTv;
  private TextView cruiseTv;
  private TextView modeTv;
  private TextView showTv;
  private TextView playbackTv;
  private TextView definitionTv;
  private TextView qualityTv;
  private CustomPopWindow showPopWindow;
  private CustomPopWindow sidePopWindow;
  private CustomPopWindow modePopWindow;
  /**
   * Toggles between 0 and 1 on each definition_tv click and only changes the qualityTv label.
   */
  private int definitionIndex = 0;
  /**
   * Created only when platDevOnline is true, so the methods that use it return early when the
   * device is offline.
   */
  private PlayerPort avPlayer;
  private String deviceName;
  private String deviceId;
  private int videoMode = 5; // 默认1-4分镜
  private boolean voiceOn = true;
  private static int viewMode; // 0-悬挂模式, 1-侧躺模式
  private List<View> pageViews = new ArrayList<View>();
  private boolean platDevOnline; // 平台设备是否在线
  private AudioPlayer audioPlayer = null;

  /**
   * initPages and initPopWindows must run before the orientation block, because updateModeButtons
   * and updateHoistSide write to their image views and applyOrientation(1) dismisses
   * sidePopWindow; setupListeners comes last because it reads cruiseTv and the popup images.
   */
  @Override protected void initData(Bundle savedInstanceState) {
    configuration = this.getResources().getConfiguration();
    audioPlayer = new AudioPlayer();
    setTitleText(deviceName);
    mRightImg.setVisibility(View.VISIBLE);
    // 播放
    if (platDevOnline) {
      initAvPlayer();
      presenter.startStream();
      initSounds();
      presenter.setPlayMode(11);
    } else {
      showToast(getString(R.string.dev_off_line));
    }

    initPages();
    initPopWindows();

    // deviceType defaults to 1 in handleIntent. Type 1 is locked to portrait with hoist mode
    // (viewMode 0); any other type follows the current orientation and starts in side mode
    // (viewMode 1). updateModeButtons(0) matches no case, so every mode button starts unselected.
    if (deviceType == 1) {
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      mVideoView.setCorrectMode(0);
      mVideoView.setOffset(-1, DisplayUtil.getScreenSize(VrPlayActivity.this));
      viewMode = 0;
      updateModeButtons(0);

      updateHoistSide(0);
    } else {
      if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        applyOrientation(1);
      } else {
        applyOrientation(0);
      }
      mVideoView.setOffset(5, DisplayUtil.getScreenSize(VrPlayActivity.this));
      viewMode = 1;
      updateModeButtons(0);

      updateHoistSide(1);
    }

    setupListeners();
  }

  /**
   * Both buttons are first reset to their normal icons, then 0 highlights hoist and 1 highlights
   * side, updating modeTv's top icon too; any other value leaves both normal and modeTv unchanged.
   */
  private void updateHoistSide(int mode) {
    hoistImg.setImageResource(R.drawable.btn_lifting_2_normal);
    sideImg.setImageResource(R.drawable.btn_lateral_loading_2_normal);
    switch (mode) {
      case 0:
        hoistImg.setImageResource(R.drawable.btn_lifting_select);
        modeTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_lifting_select, 0, 0);
        break;
      case 1:
        sideImg.setImageResource(R.drawable.btn_lateral_loading_select);
        modeTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_lateral_loading_select, 0, 0);
        break;
    }
  }

  /**
   * Packs the extras under the keys handleIntent reads back and starts VrPlayActivityCM.
   */
  public static void start(Context context, String deviceId, String deviceName, int type, boolean platDevOnline) {
    Intent intent = new Intent(context, VrPlayActivityCM.class);
    intent.putExtra("EXTRA_DEVICE_ID", deviceId);
    intent.putExtra("deviceName", deviceName);
    intent.putExtra("type", type);
    intent.putExtra("isPlatDevOnline", platDevOnline);
    context.startActivity(intent);
  }

  /**
   * soundPool exists only when the device is online; the speak touch listener returns before
   * calling this when offline. On press, startPlayer's result picks the countdown or the progress
   * display, and a status code other than 31 sets talkBusy. On release, status 31 goes to
   * setAudioEnabled(true) and leaves talkBusy as it is; any other code clears it.
   */
  private void setTalking(boolean talk) {
    if (talk) {
      soundPool.play(talkStartSoundId, 1, 1, 0, 0, 1);
      boolean result = presenter.startPlayer();
      if (result) {
        mTalkStatusView.startCountdown();
      } else {
        mTalkStatusView.showProgress();
      }
      int statusCode = presenter.getStatusCode();
      if (statusCode != 31) {
        talkBusy = true;
        return;
      }
    } else {
      soundPool.play(talkStopSoundId, 1, 1, 0, 0, 1);
      mTalkStatusView.hideAndStop();
      presenter.stopPlayer();
      int code = presenter.getStatusCode();
      if (code == 31) {
        setAudioEnabled(true);
        return;
      }
      talkBusy = false;
    }
  }

  /**
   * Resets all six popup images to normal, then highlights the choice. Mode 1 lights the circle
   * button in both the show and side popups. Only modes 1 to 5 change showTv's icon, and 0 or any
   * other value leaves everything unselected.
   */
  private void updateModeButtons(int mode) {
    // 所有都初始化
    modeOneImg.setImageResource(R.drawable.btn_circular_2_normal);
    modeTwoImg.setImageResource(R.drawable.btn_the_bucket_2_normal);
    modeThreeImg.setImageResource(R.drawable.btn_the_two_pictures_2_normal);
    modeFourImg.setImageResource(R.drawable.btn_four_images_2_normal);
    showOneImg.setImageResource(R.drawable.btn_circular_2_normal);
    showTwoImg.setImageResource(R.drawable.btn_visual_angle_2_normal);
    // 选中
    switch (mode) {
      case 1:
        modeOneImg.setImageResource(R.drawable.btn_circular_select);
        showOneImg.setImageResource(R.drawable.btn_circular_select);
        showTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_circular_normal, 0, 0);
        break;
      case 2:
        modeTwoImg.setImageResource(R.drawable.btn_the_bucket_select);
        showTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_the_bucket_normal, 0, 0);
        break;
      case 3:
        modeThreeImg.setImageResource(R.drawable.btn_the_two_pictures_select);
        showTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_the_two_pictures_normal, 0, 0);
        break;
      case 4:
        modeFourImg.setImageResource(R.drawable.btn_four_images_select);
        showTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_four_images_normal, 0, 0);
        break;
      case 5:
        showTwoImg.setImageResource(R.drawable.btn_visual_angle_select);
        showTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_visual_angle_normal, 0, 0);
        break;
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_vr_play;
  }

  /**
   * initData reads these fields, so they must be set first. A missing type falls back to 1 and a
   * missing online flag to false.
   */
  @Override protected void handleIntent(Intent intent) {
    deviceName = intent.getStringExtra("deviceName");
    deviceId = intent.getStringExtra("EXTRA_DEVICE_ID");
    deviceType = intent.getIntExtra("type", 1);
    platDevOnline = intent.getBooleanExtra("isPlatDevOnline", false);
  }

  /**
   * Decoding to YUV420 makes video frames take the YUV420 branch of decCallBack. Both callbacks
   * are registered before play so the first decoded output reaches this activity.
   */
  public void initAvPlayer() {
    avPlayer = new PlayerPort();
    avPlayer.openPort();
    avPlayer.setDecodeType(DecodeType.YUV420);
    avPlayer.setBuffSize(BufferType.StreamCache, 10, 100 * 1024);
    avPlayer.setOnDecCallBack(this);
    avPlayer.setOnRecCallBack(this);
    avPlayer.play(100);
  }

  /**
   * Used here to start audio output. The audioPlaying guard makes repeat calls do nothing, and the
   * released guard keeps it from touching the player after onDestroy.
   */
  @Override public void showProgress() {
    if (!audioPlaying && !released) {
      audioPlayer.start();
      audioPlaying = true;
    }
  }

  @Override public void hideProgress() {
    if (audioPlaying && !released) {
      audioPlaying = false;
      audioPlayer.stop();
    }
  }

  /**
   * Ends a recording: it stops the blinking tip, stops the player's recording, plays the record
   * tone and clears the state set by showFile. The argument is appended to the saved-video text in
   * the toast.
   */
  @Override public void showError(String error) {
    mRecordTips.clearAnimation();
    mRecordTips.setVisibility(View.GONE);
    avPlayer.stopRecord();
    soundPool.play(recordSoundId, 1, 1, 0, 0, 1);
    showToast(getString(R.string.save_video_path) + error);
    recordElapsed = 0L;
    recording = false;
    mRecordTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_record_normal, 0, 0);
  }

  /**
   * Frames are dropped while avPlayer is null, which is the case whenever the device was offline
   * at startup.
   */
  @Override public void showImage(byte[] frame) {
    if (avPlayer != null) {
      avPlayer.putFrame(frame, frame.length, 1);
    }
  }

  /**
   * Starts recording into the given file. It returns early when offline because avPlayer and
   * soundPool are created only when online.
   */
  @Override public void showFile(String file) {
    if (!platDevOnline) {
      return;
    }
    //tips闪烁
    AlphaAnimation anim = new AlphaAnimation(1.0f, 0.1f);
    // The tip fades from full to 10% opacity over 1.5 s and back, repeating until showError clears
    // the animation.
    anim.setDuration(1500);
    anim.setRepeatCount(Animation.INFINITE);
    anim.setRepeatMode(Animation.REVERSE);
    mRecordTips.startAnimation(anim);
    mRecordTips.setVisibility(View.VISIBLE);

    soundPool.play(recordSoundId, 1, 1, 0, 0, 1);
    avPlayer.startRecord(file, 101);
    recordElapsed = 0L;
    recording = true;
    mRecordTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_record_pressed, 0, 0);
  }

  /**
   * Takes a snapshot into the given path, passes it to FileUtils.scanFile, and shows the path in a
   * toast; offline calls are ignored for the same reason as showFile.
   */
  @Override public void showMessage(String file) {
    if (!platDevOnline) {
      return;
    }
    soundPool.play(camShotSoundId, 1, 1, 0, 0, 1);
    avPlayer.capture(file);
    FileUtils.scanFile(this, file);
    showToast(getString(R.string.save_pic_path) + file);
  }

  private void setAudioEnabled(boolean enabled) {
    if (enabled) {
      presenter.pausePlayback();
    } else {
      presenter.resumePlayback();
    }
  }

  // 0: normal layout, otherwise fullscreen
  private void applyOrientation(int screenMode) {
    boolean fullscreen = false;
    if (screenMode != 0) {
      mMidLayout.setVisibility(View.GONE);
      mToolBar.setVisibility(View.GONE);
      mBottomLayout.setVisibility(View.GONE);
      mVideoView.setScreenMode(1);
      fullscreen = true;
      // The bottom layout that anchors the side popup is hidden in fullscreen, so the popup is
      // closed with it.
      sidePopWindow.dissmiss();
      // Re-applies the renderer offset using the current videoMode, which is 5 or 6 depending on
      // the last side-view button.
      mVideoView.setOffset(videoMode, DisplayUtil.getScreenSize(VrPlayActivity.this));
    } else {
      mMidLayout.setVisibility(View.VISIBLE);
      mToolBar.setVisibility(View.VISIBLE);
      mBottomLayout.setVisibility(View.VISIBLE);
      mVideoView.setScreenMode(0);
    }
    // The navigation bar is hidden only in fullscreen and shown again in the normal layout.
    NavBarUtil.setNavBarHidden(fullscreen, this);
  }

  /**
   * Page one holds voice, cruise, mode and show; page two holds playback, definition and quality.
   * cruiseTv gets no click listener here because setupListeners handles it by touch, and qualityTv
   * is only a label.
   */
  private void initPages() {
    View pageView1 = getLayoutInflater().inflate(R.layout.vr_page_one, null);
    View pageView2 = getLayoutInflater().inflate(R.layout.vr_page_two, null);
    pageViews.add(pageView1);
    pageViews.add(pageView2);
    ButterKnife.bind(pageView1);
    ButterKnife.bind(pageView2);
    voiceTv = (TextView) ButterKnife.findById(pageView1, R.id.voice_tv);
    cruiseTv = (TextView) ButterKnife.findById(pageView1, R.id.cruise_tv);
    modeTv = (TextView) ButterKnife.findById(pageView1, R.id.mode_tv);
    showTv = (TextView) ButterKnife.findById(pageView1, R.id.show_tv);
    playbackTv = (TextView) ButterKnife.findById(pageView2, R.id.playback_tv);
    definitionTv = (TextView) ButterKnife.findById(pageView2, R.id.definition_tv);
    qualityTv = (TextView) ButterKnife.findById(pageView2, R.id.quality_tv);
    voiceTv.setOnClickListener(this);
    modeTv.setOnClickListener(this);
    showTv.setOnClickListener(this);
    playbackTv.setOnClickListener(this);
    definitionTv.setOnClickListener(this);
    pagerAdapter = new ViewPagerAdapter(pageViews);
    mViewpager.setAdapter(pagerAdapter);
    mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int i, float v, int i1) {

      }

      // The cursor image tracks the page: page 0 gets the first slider image, and any other page
      // gets the second.
      @Override public void onPageSelected(int i) {
        if (i == 0) {
          mCusorImg.setBackgroundResource(R.drawable.btn_sliding_block_1_normal);
        } else {
          mCusorImg.setBackgroundResource(R.drawable.btn_sliding_block_2_normal);
        }
      }

      @Override public void onPageScrollStateChanged(int i) {

      }
    });
  }

  private void initSounds() {
    // Room for up to 10 streams at once; the returned ids are kept for later play calls, and
    // initSounds runs only when the device is online.
    soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
    camShotSoundId = soundPool.load(this, R.raw.cam_shot, 1);
    recordSoundId = soundPool.load(this, R.raw.record, 1);
    talkStartSoundId = soundPool.load(this, R.raw.fw, 1);
    talkStopSoundId = soundPool.load(this, R.raw.gj, 1);
  }

  /**
   * The show popup holds the four hoist-mode buttons, the side popup holds the two side-view
   * buttons, and the mode popup chooses hoist or side; onClick picks which to open from viewMode.
   */
  private void initPopWindows() {
    View showPopview = getLayoutInflater().inflate(R.layout.show_pop, null);
    showPopWindow = new CustomPopWindow.PopupWindowBuilder(this).setTouchable(true).setView(showPopview).create();
    modeOneImg = (ImageView) ButterKnife.findById(showPopview, R.id.mode_one);
    modeTwoImg = (ImageView) ButterKnife.findById(showPopview, R.id.mode_two);
    modeThreeImg = (ImageView) ButterKnife.findById(showPopview, R.id.mode_three);
    modeFourImg = (ImageView) ButterKnife.findById(showPopview, R.id.mode_four);

    View sidePopView = getLayoutInflater().inflate(R.layout.side_pop, null);
    sidePopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(sidePopView).create();
    showOneImg = (ImageView) ButterKnife.findById(sidePopView, R.id.show_one);
    showTwoImg = (ImageView) ButterKnife.findById(sidePopView, R.id.show_two);

    View modepopView = getLayoutInflater().inflate(R.layout.mode_pop, null);
    modePopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(modepopView).create();
    hoistImg = (ImageView) ButterKnife.findById(modepopView, R.id.hoist_img);
    sideImg = (ImageView) ButterKnife.findById(modepopView, R.id.side_img);
  }

  private void setupListeners() {
    // 巡航
    cruiseTv.setOnTouchListener(new View.OnTouchListener() {

      @Override public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN://按下
            // w*h*3/2 is one YUV420 frame; for example, 1920x1080 gives 3110400 zero bytes. The
            // sizes come from the last frame decCallBack stored, and the last argument true marks
            // this as a control render rather than decoded video.
            ByteBuffer dataBuffer = ByteBuffer.allocate(VrVideoView.frameWidth * VrVideoView.frameHeight * 3 / 2);
            //巡航动画
            mVideoView.renderFrame(dataBuffer, VrVideoView.frameWidth, VrVideoView.frameHeight, displayMode, cruiseEnabled, true);

            // The flag flips after the render, so the down render still carries the old value.
            if (cruiseEnabled) {
              cruiseTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_close_the_cruise_normal, 0, 0);
              cruiseEnabled = false;
            } else {
              cruiseTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_open_the_cruise_normal, 0, 0);
              cruiseEnabled = true;
            }
            break;
          case MotionEvent.ACTION_UP://松开
            // 巡航
            displayMode = -1;
            // Release resets displayMode to -1 and renders again so the renderer sees that no
            // button is held.
            dataBuffer = ByteBuffer.allocate(VrVideoView.frameWidth * VrVideoView.frameHeight * 3 / 2);
            mVideoView.renderFrame(dataBuffer, VrVideoView.frameWidth, VrVideoView.frameHeight, displayMode, cruiseEnabled, true);
            break;
        }
        return true;
      }
    });
    // Press-to-talk: down starts talk and shows the pressed icon, and up or cancel stops it.
    // Offline touches are consumed without action because the sound pool and player do not exist
    // then.
    mSpeakTv.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            if (!platDevOnline) {
              return true;
            }
            setTalking(true);
            mSpeakTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_talk_pressed, 0, 0);
            return true;
          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_CANCEL:
            if (!platDevOnline) {
              return true;
            }
            mSpeakTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.talk_select, 0, 0);
            setTalking(false);

            //停止喇叭
            voiceOn = false;
            if (voiceOn) {
              presenter.resumePlayback();
              voiceTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_mute_normal, 0, 0);
            } else {
              presenter.pausePlayback();
              voiceTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_sound_normal, 0, 0);
            }
            return true;
        }
        return true;
      }
    });

    // All popup mode images share the activity's onTouch, which selects by view id.
    modeOneImg.setOnTouchListener(this);
    modeTwoImg.setOnTouchListener(this);
    modeThreeImg.setOnTouchListener(this);
    modeFourImg.setOnTouchListener(this);
    hoistImg.setOnTouchListener(this);
    sideImg.setOnTouchListener(this);
    showOneImg.setOnTouchListener(this);
    showTwoImg.setOnTouchListener(this);
  }

  /**
   * Audio is written only while output is started, no talk has set talkBusy, and the player is not
   * released. For video, the width and height go into VrVideoView's static fields so the touch
   * handlers can size blank buffers to match. ByteBuffer.wrap shares the array without copying,
   * and the last argument false marks real video.
   */
  @Override public void decCallBack(DecodeType decodeType, byte[] data, int frameNum, int width, int height, int stride, int uvStride, int yLen, int uvLen, String yuvFmt) {
    if (DecodeType.AUDIO == decodeType) {
      if (!audioPlaying || talkBusy || released) {
        return;
      }
      audioPlayer.write(data, data.length);
    } else if (DecodeType.YUV420 == decodeType) {
      VrVideoView.frameWidth = width;
      VrVideoView.frameHeight = height;
      ByteBuffer dataBuffer = ByteBuffer.wrap(data);

      mVideoView.renderFrame(dataBuffer, width, height, displayMode, cruiseEnabled, false);
    }
  }

  /**
   * The event type and the second value are ignored; only the first value is kept as elapsed time.
   */
  @Override public void recCallBack(RecEventType recEventType, long l, long l1) {
    recordElapsed = l;
  }

  @Override protected void onResume() {
    super.onResume();
    mVideoView.resumeRender();
  }

  @Override protected void onPause() {
    super.onPause();
    // Passes the same flag the record button passes, so an active recording goes to the presenter
    // before rendering pauses.
    if (recording) {
      presenter.setRecording(recording);
    }
    mVideoView.pauseRender();
  }

  /**
   * When online, a final snapshot is saved to the capture path for the current user name, with a
   * fixed fallback name when userInfo is null, before the player stops and closes its port.
   * released is set between release and close so callbacks that arrive later skip the audio
   * player.
   */
  @Override protected void onDestroy() {
    if (platDevOnline) {
      UserInfo userInfo = UlifeplusApp.instance.userInfo;
      String userName = userInfo == null ? "zaldefen" : userInfo.userName;
      String path = FileUtils.getCapturePath(userName, deviceId);
      avPlayer.capture(path);
      avPlayer.stop();
      avPlayer.closePort();
    }
    if (audioPlayer != null) {
      audioPlayer.release();
      released = true;
      audioPlayer.close();
    }
    if (mVideoView != null) {
      mVideoView.release();
    }
    presenter.release();
    super.onDestroy();
  }

  /**
   * In landscape, portrait is requested first to rotate back, then full-sensor rotation is allowed
   * again; in portrait the activity finishes, and any other orientation does nothing.
   */
  @Override public void onBackPressed() {
    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
      finish();
    }
  }

  @Override protected void onStop() {
    super.onStop();
  }

  /**
   * The popup's y offset is -(anchor height + popup height + 40), which places it above the
   * anchor; for example, a 120 px button and a 300 px popup give -460. The popup opens after the
   * switch only when both a popup and an anchor were chosen.
   */
  @Override public void onClick(View v) {
    CustomPopWindow popwin = null;
    int offsetYHeight = 0;
    TextView anchorView = null;
    switch (v.getId()) {
      case R.id.voice_tv:
        // On a voice click, the audio player is started when voiceOn is true and stopped when it
        // is false, before the presenter gets the mute flag and voiceOn flips.
        if (voiceOn && !released) {
          audioPlayer.start();
        } else if (!voiceOn && !released) {
          audioPlayer.stop();
        }

        presenter.setAudioMuted(voiceOn);
        voiceOn = !voiceOn;
        if (voiceOn) {
          presenter.resumePlayback();
          voiceTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_mute_normal, 0, 0);
        } else {
          presenter.pausePlayback();
          voiceTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_sound_normal, 0, 0);
        }
        break;
      case R.id.show_tv:
        // In hoist mode (viewMode 0) the four-mode show popup opens; in any other mode the
        // two-button side popup opens.
        if (viewMode == 0) {
          popwin = showPopWindow;
          anchorView = showTv;
          offsetYHeight = showTv.getHeight();
          offsetYHeight = -(offsetYHeight + popwin.getHeight() + 40);
        } else {
          popwin = sidePopWindow;
          anchorView = showTv;
          offsetYHeight = showTv.getHeight();
          offsetYHeight = -(offsetYHeight + popwin.getHeight() + 40);
        }
        break;
      case R.id.mode_tv:
        popwin = modePopWindow;
        anchorView = modeTv;
        offsetYHeight = modeTv.getHeight();
        offsetYHeight = -(offsetYHeight + popwin.getHeight() + 40);
        break;
      case R.id.playback_tv:
        BackPlayDatesActivityCM.start(this, presenter.deviceId);
        break;
      case R.id.definition_tv:
        // Only the label changes: index 0 shows SD and becomes 1, and index 1 shows HD and returns
        // to 0.
        if (definitionIndex == 0) {
          qualityTv.setText(R.string.string_sd);
          definitionIndex = 1;
        } else {
          qualityTv.setText(R.string.string_hd);
          definitionIndex = 0;
        }
        break;
    }
    if (popwin != null && anchorView != null) {
      popwin.showAsDropDown(anchorView, 0, offsetYHeight);
    }
  }

  /**
   * phone_tv asks the presenter for a snapshot; record_tv gives the presenter the current
   * recording flag and leaves the start-or-stop choice to it.
   */
  @OnClick({ R.id.phone_tv, R.id.record_tv }) public void onViewClicked(View v) {
    switch (v.getId()) {
      case R.id.phone_tv:
        presenter.showMessage();
        break;
      case R.id.record_tv:
        presenter.setRecording(recording);
        break;
    }
  }

  /**
   * The first switch sets the mode for every touch event, including moves. The second renders a
   * blank frame only on down, with the chosen mode, and on up, after resetting to -1; any other
   * action returns without rendering. For example, holding mode_three renders displayMode 3, and
   * releasing it renders -1.
   */
  @Override public boolean onTouch(View v, MotionEvent event) {
    switch (v.getId()) {
      case R.id.hoist_img://悬挂
        updateHoistSide(0);
        viewMode = 0;
        break;
      case R.id.side_img://侧躺
        updateHoistSide(1);
        viewMode = 1;
        break;
      case R.id.show_one://侧躺1-4分镜按钮
        videoMode = 5;
        updateModeButtons(1);
        displayMode = 5;
        break;
      case R.id.show_two://侧躺视角
        videoMode = 6;
        updateModeButtons(5);
        // The same side-view button sends displayMode 2 in hoist mode and 6 in side mode.
        if (viewMode == 0) {
          displayMode = 2;
        } else {
          displayMode = 6;
        }
        break;
      case R.id.mode_one://悬挂模式圆形
        updateModeButtons(1);
        displayMode = 0;
        break;
      case R.id.mode_two://悬挂桶状
        updateModeButtons(2);
        displayMode = 1;
        break;
      case R.id.mode_three://悬挂两分镜
        updateModeButtons(3);
        displayMode = 3;
        break;
      case R.id.mode_four://悬挂四分镜
        updateModeButtons(4);
        displayMode = 4;
        break;
    }
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN://按下
        break;
      case MotionEvent.ACTION_UP://松开
        displayMode = -1;
        break;
      default:
        return true;
    }
    // 扰动画面
    ByteBuffer dataBuffer = ByteBuffer.allocate(VrVideoView.frameWidth * VrVideoView.frameHeight * 3 / 2);
    mVideoView.renderFrame(dataBuffer, VrVideoView.frameWidth, VrVideoView.frameHeight, displayMode, cruiseEnabled, true);
    return true;
  }

  /**
   * Portrait restores the normal layout, and any other orientation switches to fullscreen.
   */
  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
      applyOrientation(0);
    } else {
      applyOrientation(1);
    }
  }

  @Override public void onDevResult(String s, DevResult devResult) {

  }

  /**
   * Opens device settings for the deviceId taken from the launch intent.
   */
  public void rightClick(View view) {
    DevSettingActivityCM.start(this, deviceId);
  }
}
