/*
 * Shows an NVR device as a four-pane live view above a list of its push messages. It switches
 * between a portrait layout, with toolbar and controls, and a full-screen landscape layout.
 * handleIntent reads the extras written by launch. initData then registers with DataModule and
 * PlatformModule, binds the device to the play view and builds the message adapter. The list
 * itself is filled only when onDataChanged delivers a queryForAllPushMsg result. onResume starts
 * four-pane playback for an online device, onPause returns to portrait, onDestroy unregisters both
 * listeners, and tapping a pane opens a single-channel screen through onChannelStarted.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obravia.platform.api.callback.ResultCallback;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.callback.DevConnListener;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.media.player.nvr.FourNvrPlayView;
import com.zaldefen.media.player.nvr.NvrPlayerView;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.adapter.CommonViewHolder;
import com.zaldefen.ulifeplus.adapter.SingleLayoutAdapter;
import com.zaldefen.ulifeplus.data.DataModule;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.data.push.request.DataListener;
import com.zaldefen.ulifeplus.data.push.request.DbRequest;
import com.zaldefen.ulifeplus.data.push.request.QueryAllPushMsgRequest;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.entity.PushMessage;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.NavBarUtil;
import com.zaldefen.ulifeplus.util.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 4分屏Activity
 */
public class NvrFourActivity extends BaseActivity implements ResultCallback, DevConnListener, FourNvrPlayView.PlayListener, DataListener {
    @BindView(R.id.nvr_playView)
    FourNvrPlayView mNvrPlayView;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.change_screen)
    ImageView mChangeScreen;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.playback_img)
    ImageView mPlaybackImg;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.control_layout)
    RelativeLayout mControlLayout;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;
    @BindView(R.id.playback_img_one)
    ImageView mPlaybackImgOne;
    @BindView(R.id.change_screen_one)
    ImageView mChangeScreenOne;
    @BindView(R.id.control_layout_one)
    RelativeLayout mControlLayoutOne;
    @BindView(R.id.bottom_layout)
    RelativeLayout mBottomLayout;
    @BindView(R.id.notify_img)
    ImageView mNotifyImg;
    @BindView(R.id.notify_text)
    TextView mNotifyText;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    /**
     * Device id from the EXTRA_DEVICE_ID extra, used for the DeviceManager lookup, for message
     * loading and as the id passed to the settings, playback and single-channel screens.
     */
    private String deviceId;


    public DataModule messageManager;
    private SingleLayoutAdapter<PushMessage> pushAdapter;
    /**
     * Starting backing list for the adapter; onDataChanged later hands the adapter a different
     * list through setItems instead of adding to this one.
     */
    private List<PushMessage> pushMessages = new ArrayList();
    private String deviceName;
    public PlatformModule deviceDataManager;
    private Device device;
    /**
     * Online flag supplied by the caller. When it is false, which is also the default for a
     * missing extra, message loading, device binding and four-pane playback are all skipped.
     */
    private boolean platDevOnline;

    /**
     * The extra keys written here must match the ones handleIntent reads. The intent targets
     * NvrFourActivityCM, not this class.
     */
    public static void launch(Context context, String devId, String devName, boolean isPlatDevOnline) {
        Intent intent = new Intent(context, NvrFourActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", devId);
        intent.putExtra("deviceName", devName);
        intent.putExtra("isPlatDevOnline", isPlatDevOnline);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nvr_four;
    }

    @Override
    protected void handleIntent(Intent intent) {
        deviceName = intent.getStringExtra("deviceName");
        deviceId = intent.getStringExtra("EXTRA_DEVICE_ID");
        platDevOnline = intent.getBooleanExtra("isPlatDevOnline", false);
    }

    /**
     * The DataModule listener is registered before loadDeviceMessages because the message list
     * reaches this screen only through onDataChanged.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText(deviceName);
        mRightImg.setVisibility(View.VISIBLE);
        // The date text is set once, when the screen is initialised, and is not refreshed
        // afterwards.
        mTimeTv.setText(TimeUtils.currentDateString());
        mNvrPlayView.setDevPlayListener(this);
        device = DeviceManager.getInstance().findDevice(deviceId);
        messageManager = DataModule.getModule();
        if (messageManager != null) {
            messageManager.addListener(this);
        }
        deviceDataManager = PlatformModule.getInstance();
        deviceDataManager.addCallback(this);
        // Only an online device gets its messages requested, is bound to channel 0 of the single
        // view and sets the four-pane type. Otherwise a toast is the only feedback, and the list
        // area keeps whatever state the layout gives it.
        if (platDevOnline) {
            messageManager.loadDeviceMessages(deviceId);
            mNvrPlayView.getSingleView().bindDevice(device, 0);
            mNvrPlayView.setFourScreenType(device);
        } else {
            showToast(getString(R.string.dev_off_line));
        }

        // Every row shows the message's display time and name with the same fixed tip string,
        // whatever message it is.
        pushAdapter = new SingleLayoutAdapter<PushMessage>(this, R.layout.push_item, pushMessages) {
            @Override
            protected void convert(CommonViewHolder holder, PushMessage item, int position) {
                holder.setText2(R.id.item_time, TimeUtils.formatDateTime(item.tsDisplay));
                holder.setText2(R.id.item_name, item.name);
                holder.setText2(R.id.item_tips, NvrFourActivity.this.getString(R.string.string_moveing));
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(pushAdapter);
    }

    /**
     * No platform API result changes this screen.
     */
    @Override
    public void onResponse(ApiResult result) {

    }

    /**
     * change_screen and change_screen_one switch to landscape and back. The two playback buttons,
     * one in each layout, open the same playback screen for this device.
     */
    @OnClick({R.id.right_img, R.id.change_screen, R.id.playback_img, R.id.playback_img_one, R.id.change_screen_one})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_img:
                NvrSettingActivityCM.launch(this, deviceId, deviceName);
                break;

            case R.id.change_screen:
                showLandscapeLayout();
                break;

            case R.id.playback_img:
            case R.id.playback_img_one:
                PlayBackActivityCM.start(this, deviceId);
                break;

            case R.id.change_screen_one:
                showPortraitLayout();
                break;
        }
    }

    @Override
    public void onChannelStatus(String devId, int channel) {

    }

    @Override
    public void onDevResult(String devId, DevResult result) {

    }


    /**
     * The pane's tag is cast to int and passed on as the channel index, so every pane must carry
     * an Integer tag; a null tag throws when it is unboxed.
     */
    @Override
    public void onChannelStarted(NvrPlayerView playerView) {
        NvrSinglePlayCompat.start(this, deviceId, deviceName, (int) playerView.getTag());
    }

    /**
     * In landscape each call flips the lower control layout between shown and hidden, so two calls
     * in a row restore it. In portrait the call changes nothing.
     */
    @Override
    public void onChannelStopped(NvrPlayerView playerView) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mControlLayoutOne.setVisibility(mControlLayoutOne.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Only request id 0 is handled. A non-empty query result is reversed and shown, so messages
     * [A, B, C] appear as C, B, A. An empty result hides the list and shows the notice image and
     * text instead. An addPushMsg result starts a fresh query, whose answer comes back through
     * this same method.
     */
    @Override
    public void onDataChanged(DbRequest dbRequest) {
        DbRequest.Operation op = dbRequest.getOperation();
        switch (dbRequest.getRequestId()) {
            case 0:
                if (op == DbRequest.Operation.queryForAllPushMsg) {
                    QueryAllPushMsgRequest request = (QueryAllPushMsgRequest) dbRequest;
                    if (request.getPushMessages().size() > 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mNotifyImg.setVisibility(View.GONE);
                        mNotifyText.setVisibility(View.GONE);
                        List<PushMessage> pms = request.getPushMessages();
                        // Collections.reverse works in place, so the list held by the request
                        // object is itself reordered before it reaches the adapter.
                        Collections.reverse(pms);
                        pushAdapter.setItems(pms);
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                        mNotifyImg.setVisibility(View.VISIBLE);
                        mNotifyText.setVisibility(View.VISIBLE);
                    }
                } else if (op == DbRequest.Operation.deletePushMsgList) {
                    // nothing to do after deleting
                } else if (op == DbRequest.Operation.addPushMsg) {
                    messageManager.loadDeviceMessages(deviceId);
                }
                break;
        }
    }

    /**
     * In landscape, back restores the portrait layout instead of leaving the screen. It repeats
     * the steps of showPortraitLayout apart from the setNavBarHidden call.
     */
    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            NavBarUtil.setFullScreen(false, this);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mToolBar.setVisibility(View.VISIBLE);
            mControlLayout.setVisibility(View.VISIBLE);
            mControlLayoutOne.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
            finish();
        }

    }

    /**
     * Removing the listeners stops DataModule and PlatformModule calling into a destroyed activity.
     * The play view gets setFourStreamType only while the field is still set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messageManager != null) {
            messageManager.removeListener(this);
        }
        deviceDataManager.removeCallback(this);
        if (mNvrPlayView != null) {
            mNvrPlayView.setFourStreamType();
        }
    }

    /**
     * Returning to portrait here means the screen always comes back from a pause in the portrait
     * layout.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mNvrPlayView.setFourStreamIndex();
        showPortraitLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The single view's screen type is set again on every resume, before four-pane playback is
        // restarted.
        mNvrPlayView.getSingleView().setScreenType(10);
        if (platDevOnline) {
            mNvrPlayView.playFourScreen();
        }
    }

    /**
     * Both control layouts are hidden, so in landscape control_layout_one appears only when
     * onChannelStopped toggles it.
     */
    private void showLandscapeLayout() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mToolBar.setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.GONE);
        mControlLayout.setVisibility(View.GONE);
        mControlLayoutOne.setVisibility(View.GONE);
        NavBarUtil.setFullScreen(true, this);
        NavBarUtil.setNavBarHidden(true, this);
    }

    private void showPortraitLayout() {
        NavBarUtil.setFullScreen(false, this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mToolBar.setVisibility(View.VISIBLE);
        mControlLayout.setVisibility(View.VISIBLE);
        mControlLayoutOne.setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.VISIBLE);
        NavBarUtil.setNavBarHidden(false, this);
    }
}
