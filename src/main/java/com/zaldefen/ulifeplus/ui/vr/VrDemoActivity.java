/*
 * Plays a downloaded H.264 demo clip in a VR video view and lets the user switch display and
 * motion modes from touch-driven popups. initData sets everything up in order: it opens the
 * player, then builds the sounds, pager pages and popups, and then asks the presenter for the
 * clip. onResult starts file decoding once the clip is on disk. Each decoded YUV420 frame arrives
 * in decCallBack and is drawn with the static displayMode and cruising flags. The touch handlers
 * set those flags and also push them at once by rendering a blank frame. onDestroy tears down the
 * player and the view.
 */
package com.zaldefen.ulifeplus.ui.vr;

import android.content.Context;
import android.content.Intent;
import android.goscam.weights.CustomPopWindow;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obravia.avplayer.PlayerPort;
import com.obravia.avplayer.jni.AvPlayerCodec;
import com.obravia.avplayer.types.DecodeType;
import com.obravia.avplayer.types.RecEventType;
import com.zaldefen.gl.VrVideoView;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.picker.ViewPagerAdapter;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.PermissionUtils;
import com.zaldefen.ulifeplus.util.ScreenUtils;
import com.zaldefen.ulifeplus.entity.UserInfo;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, touch, decode and record listener, and as the view callback the presenter
 * reports to.
 */
public class VrDemoActivity extends BaseActivity<VrDemoPresenter> implements View.OnClickListener, View.OnTouchListener, AvPlayerCodec.OnDecCallBack, AvPlayerCodec.OnRecCallBack, VrCallbacks.Callback {


    @BindView(R.id.video_view)
    VrVideoView mVideoView;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.cusor_img)
    ImageView mCusorImg;
    @BindView(R.id.record_tv)
    TextView mRecordTv;
    @BindView(R.id.speak_tv)
    TextView mSpeakTv;
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.video_layout)
    FrameLayout mVideoLayout;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;

    /**
     * Sample ids returned by SoundPool.load in initSounds; loading runs asynchronously, so an id
     * can exist before its sample is ready.
     */
    private int recordSoundId;
    private int shotSoundId;
    private int fwSoundId;
    private int gjSoundId;
    private ImageView modeOneImg;
    private ImageView modeTwoImg;
    private ImageView modeThreeImg;
    private ImageView modeFourImg;
    private ImageView hoistImg;
    private ImageView sideImg;
    private TextView voiceTv;
    private TextView cruiseTv;
    private TextView modeTv;
    private TextView showTv;
    private TextView playbackTv;
    private TextView definitionTv;
    private TextView qualityTv;
    private ViewPagerAdapter pagerAdapter;
    private int currentPage = 0;
    private boolean autoPlay = true;
    private List<View> pageViews = new ArrayList<>();
    private int frameCount = 32;
    private SoundPool soundPool;
    private PlayerPort player;
    /**
     * Display mode passed to every renderFrame call; it is reset to -1 whenever a popup button or
     * the cruise button is released. Because it is public static, it is shared by all instances
     * and keeps its value between launches.
     */
    public static int displayMode = -1;
    /**
     * Cruise flag passed to renderFrame; it starts true and flips on each press of the cruise
     * button.
     */
    public static boolean cruising = true;
    private CustomPopWindow modePopup;
    private CustomPopWindow sidePopup;
    private ImageView showOneImg;
    private ImageView showTwoImg;
    private int pageType;
    private CustomPopWindow movePopup;
    //0俯视模式、1正视模式
    private static int viewMode;

    /**
     * Starts VrDemoActivityCM with the given type stored under the "type" extra.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, VrDemoActivityCM.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vr_demo;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing extra yields 1, which initData treats as the 360 page; any other value selects
        // the 180 page.
        pageType = intent.getIntExtra("type", 1);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        PermissionUtils.requestStoragePermission(this);
        // Order matters here. The presenter calls onResult within downloadVideo when the clip
        // already exists, and onResult uses player, cruiseTv and showTv, so the player and page
        // views must exist before the download request. updateShowButtons and bindTouchListeners
        // also need the popup images that initPopups creates.
        initPlayer();
        initSounds();
        initPageViews();
        initPopups();
        mVideoView.setCorrectMode(1);
        // Type 1 loads the 360 clip with view mode 0 and the hoist button selected; otherwise the
        // 180 clip loads with view mode 1 and the side button selected. Both branches start with
        // the circular display button highlighted.
        if (pageType == 1) {
            mVideoView.setOffset(-1, ScreenUtils.getScreenWidth(this));
            viewMode = 0;
            setTitleText("VR-360");
            // The stream path is appended to the server base URL held in resources; the second
            // argument is the local file name the presenter checks for and saves under.
            String dynamicPath = getString(R.string.vr_demo_server_url) + "H264/kk_stream_chn0_5.h264";
            presenter.downloadVideo(dynamicPath, "360.h264");

            updateShowButtons(1);
            updateMoveButtons(0);
        } else {
            mVideoView.setOffset(5, ScreenUtils.getScreenWidth(this));
            viewMode = 1;
            setTitleText("VR-180");
            String dynamicPath = getString(R.string.vr_demo_server_url) + "H264/stream_chn0_1.h264";
            presenter.downloadVideo(dynamicPath, "180.h264");

            updateShowButtons(1);
            updateMoveButtons(1);
        }
        bindTouchListeners();
    }


    @Override
    public void onResult(String url) {
        // Called with the local path once the clip exists. Decoding starts first, and only then do
        // the cruise and show buttons, disabled since initPageViews, become usable.
        player.startDecH264File(url, true, 110);
        cruiseTv.setEnabled(true);
        showTv.setEnabled(true);
        mVideoView.setVisibility(View.VISIBLE);
        // One second after decoding starts, a snapshot is written to the per-user capture path
        // keyed "v360" or "v180". It is skipped when that file already exists, so the first
        // capture is kept; without a logged-in user the name falls back to "guest".
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UserInfo userInfo = UlifeplusApp.instance.userInfo;
                String userName = userInfo == null ? "guest" : userInfo.userName;
                String path = FileUtils.getCapturePath(userName, pageType == 1 ? "v360" : "v180");
                File file1 = new File(path);
                if (!file1.exists()) {
                    player.capture(path);
                }

            }
        }, 1000);
    }

    /**
     * Both motion buttons are reset to their normal image, then index 0 selects hoist and 1
     * selects side, and the selected icon is copied onto modeTv. Any other index leaves both
     * unselected and modeTv unchanged.
     */
    private void updateMoveButtons(int newIndex) {
        hoistImg.setImageResource(R.drawable.btn_lifting_2_normal);
        sideImg.setImageResource(R.drawable.btn_lateral_loading_2_normal);
        int resId = 0;
        switch (newIndex) {
            case 0:
                resId = R.drawable.btn_lifting_select;
                hoistImg.setImageResource(resId);
                modeTv.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
                break;
            case 1:
                resId = R.drawable.btn_lateral_loading_select;
                sideImg.setImageResource(resId);
                modeTv.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
                break;


        }
    }

    /**
     * All six popup images are reset, then indexes 1 to 5 select one button and set the matching
     * normal icon on showTv. Index 1 marks the circular button in both popups. Any other index
     * leaves everything reset and showTv untouched.
     */
    private void updateShowButtons(int newIndex) {
        modeOneImg.setImageResource(R.drawable.btn_circular_2_normal);
        modeTwoImg.setImageResource(R.drawable.btn_the_bucket_2_normal);
        modeThreeImg.setImageResource(R.drawable.btn_the_two_pictures_2_normal);
        modeFourImg.setImageResource(R.drawable.btn_four_images_2_normal);
        showOneImg.setImageResource(R.drawable.btn_circular_2_normal);
        showTwoImg.setImageResource(R.drawable.btn_visual_angle_2_normal);
        int resId = 0;
        switch (newIndex) {
            case 1:

                resId = R.drawable.btn_circular_select;
                modeOneImg.setImageResource(resId);
                showTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_circular_normal, 0, 0);
                showOneImg.setImageResource(resId);
                break;
            case 2:
                resId = R.drawable.btn_the_bucket_select;
                modeTwoImg.setImageResource(resId);
                showTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_the_bucket_normal, 0, 0);
                break;
            case 3:
                resId = R.drawable.btn_the_two_pictures_select;
                modeThreeImg.setImageResource(resId);
                showTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_the_two_pictures_normal, 0, 0);
                break;
            case 4:
                resId = R.drawable.btn_four_images_select;
                modeFourImg.setImageResource(resId);
                showTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_four_images_normal, 0, 0);
                break;
            case 5:
                resId = R.drawable.btn_visual_angle_select;
                showTwoImg.setImageResource(resId);
                showTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_visual_angle_normal, 0, 0);
                break;
            default:
                break;
        }
    }


    /**
     * Builds the two pager pages, finds their buttons by id, and registers this activity as the
     * click listener for five of them.
     */
    private void initPageViews() {

        View view1 = getLayoutInflater().inflate(R.layout.vr_page_one, null);
        View view2 = getLayoutInflater().inflate(R.layout.vr_page_two, null);
        pageViews.add(view1);
        pageViews.add(view2);
        ButterKnife.bind(view1);
        ButterKnife.bind(view2);
        voiceTv = ButterKnife.findById(view1, R.id.voice_tv);
        cruiseTv = ButterKnife.findById(view1, R.id.cruise_tv);
        modeTv = ButterKnife.findById(view1, R.id.mode_tv);
        showTv = ButterKnife.findById(view1, R.id.show_tv);
        playbackTv = ButterKnife.findById(view2, R.id.playback_tv);
        definitionTv = ButterKnife.findById(view2, R.id.definition_tv);
        qualityTv = ButterKnife.findById(view2, R.id.quality_tv);
        voiceTv.setOnClickListener(this);
        modeTv.setOnClickListener(this);
        showTv.setOnClickListener(this);
        playbackTv.setOnClickListener(this);
        definitionTv.setOnClickListener(this);

        pagerAdapter = new ViewPagerAdapter(pageViews);
        mViewpager.setAdapter(pagerAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Swaps the slider indicator: page 0 shows the first block image, and any other page
            // shows the second.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    mCusorImg.setBackgroundResource(R.drawable.btn_sliding_block_1_normal);
                } else {
                    mCusorImg.setBackgroundResource(R.drawable.btn_sliding_block_2_normal);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // These stay disabled until onResult, so cruise and show cannot act before a clip is
        // decoding.
        cruiseTv.setEnabled(false);
        showTv.setEnabled(false);
    }


    private void initSounds() {
        // Allows up to 10 concurrent streams on the music audio stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        shotSoundId = soundPool.load(this, R.raw.cam_shot, 1);
        recordSoundId = soundPool.load(this, R.raw.record, 1);
        fwSoundId = soundPool.load(this, R.raw.fw, 1);
        gjSoundId = soundPool.load(this, R.raw.gj, 1);
    }


    /**
     * Inflates the three popups and keeps their image buttons. The show_pop images are the ones
     * opened in view mode 0, the side_pop images those opened otherwise, and the mode_pop images
     * carry the hoist and side choice.
     */
    private void initPopups() {
        View cruiseView = getLayoutInflater().inflate(R.layout.show_pop, null);
        modePopup = new CustomPopWindow.PopupWindowBuilder(this)
                .setTouchable(true)
                .setView(cruiseView)
                .create();
        modeOneImg = (ImageView) ButterKnife.findById(cruiseView, R.id.mode_one);
        modeTwoImg = (ImageView) ButterKnife.findById(cruiseView, R.id.mode_two);
        modeThreeImg = (ImageView) ButterKnife.findById(cruiseView, R.id.mode_three);
        modeFourImg = (ImageView) ButterKnife.findById(cruiseView, R.id.mode_four);

        View sideView = getLayoutInflater().inflate(R.layout.side_pop, null);
        sidePopup = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(sideView)
                .create();

        showOneImg = (ImageView) ButterKnife.findById(sideView, R.id.show_one);
        showTwoImg = (ImageView) ButterKnife.findById(sideView, R.id.show_two);


        View modeView = getLayoutInflater().inflate(R.layout.mode_pop, null);
        movePopup = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(modeView)
                .create();
        hoistImg = (ImageView) ButterKnife.findById(modeView, R.id.hoist_img);
        sideImg = (ImageView) ButterKnife.findById(modeView, R.id.side_img);


    }

    private void bindTouchListeners() {
        // The cruise button reacts to press and release rather than to a click, and returns true
        // so it consumes the whole gesture.
        cruiseTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A blank buffer the size of one YUV420 frame is rendered with the
                        // trailing flag true, whereas decoded frames pass false. The size is
                        // width*height*3/2 bytes, so 1280x720 gives 1,382,400. It is drawn before
                        // the toggle below, so it carries the old cruising value.
                        ByteBuffer remain = ByteBuffer.allocate(VrVideoView.frameWidth * VrVideoView.frameHeight * 3 / 2);
                        mVideoView.renderFrame(remain, VrVideoView.frameWidth, VrVideoView.frameHeight, displayMode, cruising, true);
                        if (cruising) {
                            cruiseTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_close_the_cruise_normal, 0, 0);
                            cruising = false;
                        } else {
                            cruiseTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_open_the_cruise_normal, 0, 0);
                            cruising = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Release resets displayMode to -1 and renders again, now with the toggled
                        // cruising value.
                        displayMode = -1;
                        ByteBuffer normal = ByteBuffer.allocate(VrVideoView.frameWidth * VrVideoView.frameHeight * 3 / 2);
                        mVideoView.renderFrame(normal, VrVideoView.frameWidth, VrVideoView.frameHeight, displayMode, cruising, true);
                        break;
                }
                return true;
            }
        });
        // All eight popup images share the onTouch handler below.
        modeOneImg.setOnTouchListener(this);
        modeTwoImg.setOnTouchListener(this);
        modeThreeImg.setOnTouchListener(this);
        modeFourImg.setOnTouchListener(this);
        hoistImg.setOnTouchListener(this);
        sideImg.setOnTouchListener(this);
        showOneImg.setOnTouchListener(this);
        showTwoImg.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_tv:
                // Only show_tv is acted on: view mode 0 opens the show_pop popup, and anything
                // else opens side_pop. The negative y offset lifts the popup above the anchor;
                // with a 120 px button and a 300 px popup the offset is -460, which leaves the
                // popup's bottom 40 px above the button's top.
                if (viewMode == 0) {
                    modePopup.showAsDropDown(showTv, 0, -(showTv.getHeight() + modePopup.getHeight() + 40));
                } else {
                    sidePopup.showAsDropDown(showTv, 0, -(showTv.getHeight() + sidePopup.getHeight() + 40));
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @BindView fields through
        // VrDemoActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Decoding is stopped before the player and its port are closed, and the view is released
        // last.
        player.stopDecH264File();
        player.stop();
        PlayerPort.removeOnEncCallBack();
        player.closePort();
        mVideoView.release();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Rendering follows the activity lifecycle: it is paused here and resumed in onResume.
        mVideoView.pauseRender();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.resumeRender();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touch interception on the view is cleared for every button and is set again only by
        // show_two.
        mVideoView.interceptTouch = false;
        switch (v.getId()) {
            case R.id.hoist_img:
                updateMoveButtons(0);
                viewMode = 0;
                break;
            case R.id.side_img:
                updateMoveButtons(1);
                viewMode = 1;
                break;
            case R.id.show_one:
                updateShowButtons(1);
                displayMode = 5;
                break;
            case R.id.mode_one:
                updateShowButtons(1);
                displayMode = 0;
                break;
            case R.id.mode_two:
                updateShowButtons(2);
                displayMode = 1;
                break;
            case R.id.mode_three:
                updateShowButtons(3);
                displayMode = 3;
                break;
            case R.id.mode_four:
                updateShowButtons(4);
                displayMode = 4;
                break;
            case R.id.show_two:
                mVideoView.interceptTouch = true;
                updateShowButtons(5);

                // show_two maps to mode 6 in view mode 1 and to mode 2 otherwise.
                if (viewMode == 1) {
                    displayMode = 6;
                } else {
                    displayMode = 2;
                }
                break;


        }
        // Moves and other actions return early without rendering.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_UP:
                displayMode = -1;
                break;
            default:
                return true;
        }
        ByteBuffer normal = ByteBuffer.allocate(VrVideoView.frameWidth * VrVideoView.frameHeight * 3 / 2);
        mVideoView.renderFrame(normal, VrVideoView.frameWidth, VrVideoView.frameHeight, displayMode, cruising, true);
        return true;
    }

    /**
     * Opens the port and registers this activity for decoded frames before play is called;
     * onResult later feeds the clip file to this player.
     */
    public void initPlayer() {
        player = new PlayerPort();
        player.openPort();
        player.setOnDecCallBack(this);
        player.play(0);
    }

    @Override
    public void decCallBack(DecodeType decodeType, byte[] bytes, int nBufSize, int nWidth, int nHeight, int i2, int i3, int i4, int i5, String nStamp) {
        if (DecodeType.YUV420 == decodeType) {
            VrVideoView.frameWidth = nWidth;
            VrVideoView.frameHeight = nHeight;
            ByteBuffer remain = ByteBuffer.wrap(bytes);
            mVideoView.renderFrame(remain, nWidth, nHeight, displayMode, cruising, false);
        }
    }

    /**
     * Recording events are not handled.
     */
    @Override
    public void recCallBack(RecEventType recEventType, long l, long l1) {

    }


    /**
     * Called by the presenter when the download fails; it does nothing, so the cruise and show
     * buttons stay disabled.
     */
    @Override
    public void onComplete() {

    }
}
