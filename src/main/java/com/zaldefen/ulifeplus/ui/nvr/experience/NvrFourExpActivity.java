/*
 * Runs a four-way split demo screen for one NVR. It reads the device from the static `device`
 * field, plays four channels on resume while the device is online, and lists that device's push
 * messages from database query results. It switches between a portrait layout and a
 * forced-landscape full-screen layout. Tapping a playing channel opens `NvrSinglePlayExpActivity`
 * for that channel. `initData` registers this activity with `DataModule` and `PlatformModule`, and
 * `onDestroy` unregisters it; `initData` relies on the name, uid and online flag that
 * `handleIntent` copies from `device`.
 */
package com.zaldefen.ulifeplus.ui.nvr.experience;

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
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.nvr.NvrSettingActivityCM;
import com.zaldefen.ulifeplus.ui.nvr.PlayBackActivityCM;
import com.zaldefen.ulifeplus.util.NavBarUtil;
import com.zaldefen.ulifeplus.util.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * NVR体验 4分屏播放
 */
public class NvrFourExpActivity extends BaseActivity implements ResultCallback, DevConnListener, FourNvrPlayView.PlayListener,
        DataListener {
    @BindView(R.id.nvr_playView)
    FourNvrPlayView mNvrPlayView;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.change_screen)
    ImageView mChangeScreen;
    @BindView(R.id.playback_img)
    ImageView mPlaybackImg;
    @BindView(R.id.control_layout)
    RelativeLayout mControlLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.playback_img_one)
    ImageView mPlaybackImgOne;
    @BindView(R.id.change_screen_one)
    ImageView mChangeScreenOne;
    @BindView(R.id.control_layout_one)
    RelativeLayout mControlLayoutOne;
    @BindView(R.id.bottom_layout)
    RelativeLayout mBottomLayout;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;
    @BindView(R.id.notify_img)
    ImageView mNotifyImg;
    @BindView(R.id.notify_text)
    TextView mNotifyText;
    /**
     * Must be assigned before this activity starts, because `handleIntent` reads it without a null
     * check. `NvrSinglePlayExpActivity` reads the same field for its own device.
     */
    public static Device device;
    /**
     * Can be null when `DataModule.getModule()` returns null, which is why listener registration
     * and removal are guarded.
     */
    public DataModule pushManager;
    public PlatformModule dataManager;
    /**
     * A snapshot taken once in `handleIntent` and never refreshed here. It decides whether
     * messages are loaded and whether four-screen playback starts in `initData` and `onResume`.
     */
    private boolean devOnline;
    private String deviceUid;
    private String deviceName;
    /**
     * Starts empty and is handed to the adapter. Query results later replace the adapter's items
     * through `setItems`.
     */
    private List<PushMessage> pushMessages = new ArrayList<>();
    private SingleLayoutAdapter<PushMessage> adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_nvr_four;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // These copies are what `initData`, the click handlers and `onChannelStarted` use, so
        // changes to `device` after this point are not seen.
        deviceName = device.deviceName;
        deviceUid = device.deviceUid;
        devOnline = device.isPlatDevOnline();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText(deviceName);
        mRightImg.setVisibility(View.INVISIBLE);
        mPlaybackImg.setVisibility(View.INVISIBLE);
        mTimeTv.setText(TimeUtils.currentDateString());
        mNvrPlayView.setDevPlayListener(this);
        // Registering here lets `onDataChanged` receive the results of database requests.
        pushManager = DataModule.getModule();
        if (pushManager != null) {
            pushManager.addListener(this);
        }
        dataManager = PlatformModule.getInstance();
        dataManager.addCallback(this);
        // When the device is offline, only a toast is shown. No messages are loaded and nothing is
        // bound, and `onResume` also skips playback.
        if (devOnline) {
            // The `queryForAllPushMsg` branch of `onDataChanged` fills the list.
            pushManager.loadDeviceMessages(deviceUid);
            // The device is bound to the single view at index 0 before the four-screen layout type
            // is set from the same device.
            mNvrPlayView.getSingleView().bindDevice(device, 0);
            mNvrPlayView.setFourScreenType(device);//初始化四路播放分屏样式
        } else {
            showToast(getString(R.string.dev_off_line));
        }
        // Each row shows the formatted `tsDisplay` time and the message name. The third column is
        // the same motion text for every item, whatever the message holds.
        adapter = new SingleLayoutAdapter<PushMessage>(this, R.layout.push_item, pushMessages) {
            @Override
            protected void convert(CommonViewHolder holder, final PushMessage item, int position) {
                holder.setText2(R.id.item_time, TimeUtils.formatDateTime(item.tsDisplay));
                holder.setText2(R.id.item_name, item.name);
                holder.setText2(R.id.item_tips, getString(R.string.string_moveing));
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onResponse(final ApiResult apiResult) {

    }

    @Override
    public void onChannelStopped(NvrPlayerView playerView) {
        // Only in landscape does a stopped channel toggle the landscape control bar between shown
        // and hidden. In portrait nothing happens.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mControlLayoutOne.setVisibility(mControlLayoutOne.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 数据库操作回调
     */
    @Override
    public void onDataChanged(DbRequest request) {
        DbRequest.Operation operation = request.getOperation();
        // Only request id 0 is handled; results for any other id are ignored.
        if (request.getRequestId() == 0) {
            if (operation == DbRequest.Operation.queryForAllPushMsg) {
                QueryAllPushMsgRequest msgRequest = (QueryAllPushMsgRequest) request;
                // A non-empty result shows the list and hides the placeholder image and text. An
                // empty result does the reverse.
                if (msgRequest.getPushMessages().size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mNotifyImg.setVisibility(View.GONE);
                    mNotifyText.setVisibility(View.GONE);
                    List<PushMessage> pushMessages = msgRequest.getPushMessages();
                    // Reverses the request's own list in place before it is shown, so a result of
                    // [a, b, c] is displayed as c, b, a.
                    Collections.reverse(pushMessages);
                    adapter.setItems(pushMessages);//加载设备推送消息
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    mNotifyImg.setVisibility(View.VISIBLE);
                    mNotifyText.setVisibility(View.VISIBLE);
                }
            } else if (operation == DbRequest.Operation.deletePushMsgList) {
            } else if (operation == DbRequest.Operation.addPushMsg) {
                // Adding a message triggers a full reload of this device's messages, so the new
                // entry shows up through the query branch above.
                pushManager.loadDeviceMessages(deviceUid);
            }
        }
    }

    @Override
    public void onChannelStatus(String uid, int state) {

    }

    @Override
    public void onDevResult(String uid, DevResult result) {

    }

    @Override
    public void onChannelStarted(NvrPlayerView playerView) {
        // The player view's tag must be an Integer channel index; any other tag makes this cast
        // fail. The single screen starts on stream index channel + 4.
        NvrSinglePlayExpActivity.start(this, deviceUid, deviceName, (int) playerView.getTag());//单路播放
    }


    @Override
    public void onBackPressed() {
        // In landscape, back returns to the portrait layout instead of leaving. It repeats the
        // steps of `restorePortraitLayout`.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            NavBarUtil.setFullScreen(false, this);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
            mToolBar.setVisibility(View.VISIBLE);
            mControlLayout.setVisibility(View.VISIBLE);
            mControlLayoutOne.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded for the same reason as registration in `initData`.
        if (pushManager != null) {
            pushManager.removeListener(this);
        }
        dataManager.removeCallback(this);
        mNvrPlayView.setFourStreamType();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause also forces the portrait layout, so returning from any screen opened here
        // starts in portrait.
        mNvrPlayView.setFourStreamIndex();
        restorePortraitLayout();//恢复竖屏样式
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The single view's screen type is reset to 10 on every resume, before four-screen
        // playback is started.
        mNvrPlayView.getSingleView().setScreenType(10);
        if (devOnline) {
            mNvrPlayView.playFourScreen();//播放四路视频
        }
    }

    /**
     * `right_img` is made INVISIBLE in `initData`, and an invisible view receives no touches, so
     * the settings case is reached only if it is shown again. Both playback buttons open the same
     * playback screen.
     */
    @OnClick({R.id.change_screen, R.id.playback_img, R.id.change_screen_one, R.id.playback_img_one, R.id.right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_screen://切换横屏
                showLandscapeLayout();
                break;
            case R.id.change_screen_one://切换竖屏
                restorePortraitLayout();
                break;
            case R.id.playback_img://进入回放
            case R.id.playback_img_one:
                PlayBackActivityCM.start(this, deviceUid);
                break;
            case R.id.right_img://设置
                NvrSettingActivityCM.launch(this, deviceUid, deviceName);
                break;
        }
    }

    /**
     * 显示竖屏样式
     */
    private void restorePortraitLayout() {
        // Leaves full screen before forcing portrait. It then shows the toolbar, the portrait
        // controls and the bottom panel, and hides the landscape control bar.
        NavBarUtil.setFullScreen(false, this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        mToolBar.setVisibility(View.VISIBLE);
        mControlLayout.setVisibility(View.VISIBLE);
        mControlLayoutOne.setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示横屏样式
     */
    private void showLandscapeLayout() {
        // Hides every control bar, including the landscape one. After this, only
        // `onChannelStopped` can show the landscape bar again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//强制为横屏
        mToolBar.setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.GONE);
        mControlLayout.setVisibility(View.GONE);
        mControlLayoutOne.setVisibility(View.GONE);
        NavBarUtil.setFullScreen(true, this);
    }
}
