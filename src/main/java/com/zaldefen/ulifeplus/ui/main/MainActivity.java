/*
 * Main device-list screen: it shows the user's devices in a swipe-refresh list, with a slide-out
 * menu for account, cloud, update and help actions. Refreshing goes through the presenter:
 * onRefresh asks MainPresenter for the device list. The DeviceListContract.View callbacks, such as
 * showDevices and setLoading, stop the spinner and update the adapter. Tapping a row opens a
 * player chosen from the device's type and capabilities. Menu entries open other screens or change
 * the persisted isShow flag that controls the experience button.
 */
package com.zaldefen.ulifeplus.ui.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.adapter.MultiTypeAdapter;
import com.zaldefen.ulifeplus.devicelist.CloudDeviceItemDelegate;
import com.zaldefen.ulifeplus.devicelist.NvrItemDelegate;
import com.zaldefen.ulifeplus.devicelist.OnlineDeviceItemDelegate;
import com.zaldefen.ulifeplus.devicelist.VrItemDelegate;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.entity.UpdateInfo;
import com.zaldefen.ulifeplus.ui.about.AboutActivityCM;
import com.zaldefen.ulifeplus.ui.backplay.date.BackPlayDatesActivityCM;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.cloud.play.CloudPlayActivityCM;
import com.zaldefen.ulifeplus.ui.cloud.subscription.CloudStatusListActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.way.AddWaySelectActivityCM;
import com.zaldefen.ulifeplus.ui.feedback.FeedbackActivityCM;
import com.zaldefen.ulifeplus.ui.message.center.MessageCenterActivityCM;
import com.zaldefen.ulifeplus.ui.modifypsw.ModifyPswActivityCM;
import com.zaldefen.ulifeplus.ui.nvr.NvrFourActivityCM;
import com.zaldefen.ulifeplus.ui.play.PlayActivityCM;
import com.zaldefen.ulifeplus.ui.setting.DevSettingActivityCM;
import com.zaldefen.ulifeplus.ui.update.UpdateActivityCM;
import com.zaldefen.ulifeplus.ui.vr.VrPlayActivityCM;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.GoogleServiceUtils;
import com.zaldefen.ulifeplus.util.PrefsUtil;
import com.zaldefen.ulifeplus.views.GosSwipeMenuRecyclerView;
import com.zaldefen.ulifeplus.views.SlideMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivity extends BaseActivity<MainPresenter> implements SwipeRefreshLayout.OnRefreshListener, DeviceListContract.View {
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.clean_img)
    ImageView mCleanImg;
    @BindView(R.id.left_text)
    TextView mLeftText;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.dl_maim)
    SlideMenu mDlMaim;
    @BindView(R.id.recycler_view)
    GosSwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.tv_zhu_xiao)
    TextView mTvZhuXiao;
    @BindView(R.id.tv_modify_psw)
    TextView mTvModifyPsw;
    @BindView(R.id.tv_msg_center)
    TextView mTvMsgCenter;
    @BindView(R.id.tv_user_tag)
    TextView mTvUserTag;
    @BindView(R.id.tv_refresh_tag)
    TextView mTvRefreshTag;
    @BindView(R.id.view_version_tag)
    View mViewVerTag;
    @BindView(R.id.experience_btn)
    RelativeLayout mExperienceBtn;

    /**
     * Built in initAdapter; each click handler reads the tapped Device from its data by position.
     */
    MultiTypeAdapter<Device> adapter;


    /**
     * Starts as an empty list, which is what the adapter is created with; initData later points
     * this field at the manager's list.
     */
    List<Device> devices = new ArrayList<>();

    @Override
    protected void handleIntent(Intent getIntent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void showDeviceCount(int count) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBackImg.setImageResource(R.drawable.ic_main_title_user_tag);
        mBackImg.setVisibility(View.VISIBLE);
        mRightImg.setVisibility(View.GONE);
        mTextTitle.setText(R.string.dev_list);
        mTextTitle.setTextColor(getResources().getColor(R.color.white));

        // Runs before devices is reassigned below, so the adapter is built with the initial empty
        // list and gets its rows through setData in showDevices.
        initAdapter();

        devices = DeviceManager.getInstance().getDevices();
        // Sorts in place, which needs Device to be Comparable; the sorted list is kept in the
        // field but is not handed to the adapter here.
        Collections.sort(devices);
        mTvUserTag.setText(UlifeplusApp.instance.userInfo.userName);
        // The spinner is switched on by hand because calling onRefresh directly does not show it;
        // SwipeRefreshLayout shows it on its own only for a user pull.
        mRefreshView.setRefreshing(true);
        onRefresh();

        presenter.checkAppUpdate();
        // The experience button defaults to visible and is hidden only after the close image has
        // stored false under isShow; logout stores true again.
        mExperienceBtn.setVisibility( PrefsUtil.getBoolean("isShow", true)?View.VISIBLE:View.GONE);

        // Google sign-in starts only for overseas users with no FCM token, and only when Play
        // services are present. Its result comes back through onActivityResult.
        if (AppUtils.isOverseasUser() && !GoogleServiceUtils.isFcmTokenAvailable()) {
            if (GoogleServiceUtils.isGooglePlayServicesAvailable(this)) {
                GoogleServiceUtils.signInWithGoogle(this);
            }
        }
        // Without cloud access, both the subscription entry and its companion view in the menu are
        // hidden.
        if (!UlifeplusApp.instance.accessCloud) {
            findViewById(R.id.tv_cloud_service_subscription).setVisibility(View.GONE);//隐藏云服务订阅
            findViewById(R.id.view_cloud_service_subscription).setVisibility(View.GONE);//隐藏云服务订阅
        }
    }

    @Override
    public void showDevices(List<Device> devices) {
        mRefreshView.setRefreshing(false);
        adapter.setData(devices);
        setRefreshTagVisible(false);
    }

    @Override
    public void setLoading(boolean loading) {
        // Always stops the spinner and redraws the current rows; the flag only decides whether the
        // refresh hint text is shown.
        mRefreshView.setRefreshing(false);
        adapter.notifyDataSetChanged();
        setRefreshTagVisible(loading);
    }

    /**
     * Builds a delegate whose child buttons each act on the device at the tapped position.
     */
    protected CloudDeviceItemDelegate createItemListener() {
        CloudDeviceItemDelegate delegate = new CloudDeviceItemDelegate();
        delegate.setListener(new CloudDeviceItemDelegate.ChildClickListener() {
            @Override
            public void onChildClick(View v, int position) {// 列表处的一系列按钮，他们都有了各自独立的响应
                Device device = (Device) adapter.getData().get(position);
                // Every child click, including the empty tv_main_setting case, first updates the
                // device's frequency of use.
                device.refreshFrequencyOfUse();
                MainActivity activity;
                String deviceUid;
                // Fixed arguments for the playback screen: channel 0, stream type 2, no local
                // SD-card time (-1) and HEVC off. Only playType varies: 0 for cloud, 1 for TF
                // card.
                int chn = 0; int streamType = 2;int playType; long localSDCardPlayTime = -1;
                boolean isHevc = false;
                switch (v.getId()){
                    case R.id.iv_center_msg: //消息中心
                        MessageCenterActivityCM.start(MainActivity.this, device.deviceUid);
                        break;
                    case R.id.iv_dev_setting://基本设置
                        DevSettingActivityCM.start(MainActivity.this, device.deviceUid);
                        break;
                    case R.id.iv_play_start://点击播放
                        PlayActivityCM.start(MainActivity.this, device.deviceUid);
                        break;
                    case R.id.iv_backplay_cloud: //云回放
                        playType = 0;
                        activity = MainActivity.this;
                        deviceUid = device.deviceUid;
                        CloudPlayActivityCM.startPlay(activity, deviceUid, chn, streamType, playType, isHevc, true, localSDCardPlayTime);
                        break;
                    case R.id.iv_backplay_tf://TF卡回放
                        // Newer TF support opens the same playback screen with playType 1. Devices
                        // with only the older TF support get the date list instead, and a device
                        // with neither does nothing.
                        if (device.isSupportTF){
                            playType = 1;
                            activity = MainActivity.this;
                            deviceUid = device.deviceUid;
                            CloudPlayActivityCM.startPlay(activity, deviceUid, chn, streamType, playType, isHevc, true, localSDCardPlayTime);
                        }else if (device.isSupportOldTF){
                            BackPlayDatesActivityCM.start(MainActivity.this, device.deviceUid);
                        }
                        break;
                    case R.id.tv_main_setting:
                        break;
                }


            }
        });
        return delegate;
    }

    @Override
    public void showOnlineDevices(List<Device> devices) {
        adapter.setData(devices);
    }

    public void setRefreshTagVisible(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the hint's space in the layout, so the list does not
        // shift when it toggles.
        mTvRefreshTag.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setRefreshing(boolean isShow) {
        // Toggles the version-tag view; the swipe spinner is driven separately through
        // mRefreshView.
        mViewVerTag.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    protected void initAdapter() {
        // The three delegates decide how each row is drawn; the listener below handles both the
        // settings button and whole-row taps.
        adapter = new MultiTypeAdapter<Device>(this, devices);
        adapter.addItemViewDelegate(new OnlineDeviceItemDelegate());
        adapter.addItemViewDelegate(new VrItemDelegate());
        adapter.addItemViewDelegate(new NvrItemDelegate());
        adapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener2() {
            @Override
            public void onSettingClick(View v, int position) {
                // Only the settings button reacts; other child views routed here are ignored.
                if (v.getId() == R.id.ibtn_setting) {
                    Device device = (Device) adapter.getData().get(position);
                    DevSettingActivityCM.start(MainActivity.this, device.deviceUid);
                }
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Device device = (Device) adapter.getData().get(position);
                // Routing by deviceType: 1 opens cloud playback at channel 0 when cloud or TF is
                // supported, otherwise live play. 4 opens the VR player in mode 0 and 3 in mode 1,
                // while 2 opens NvrFourActivityCM; any other type does nothing. Example: type 1
                // with only TF support goes to CloudPlayActivityCM.
                if (device.deviceType == 1) {
                    if (device.isSuportCloud || device.isSupportTF) {
                        CloudPlayActivityCM.start(MainActivity.this, device.deviceUid, 0);
                    } else {
                        PlayActivityCM.start(MainActivity.this, device.deviceUid);
                    }
                } else if (device.deviceType == 4) {
                    VrPlayActivityCM.start(MainActivity.this, device.deviceUid, device.deviceName, 0, device.isPlatDevOnline());
                } else if (device.deviceType == 3 || device.deviceType ==3) {
                    VrPlayActivityCM.start(MainActivity.this, device.deviceUid, device.deviceName, 1, device.isPlatDevOnline());
                } else if (device.deviceType == 2) {
                    NvrFourActivityCM.launch(MainActivity.this, device.deviceUid, device.deviceName, device.isPlatDevOnline());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        // The activity is registered as the pull-to-refresh listener here, so a user pull calls
        // onRefresh.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRefreshView.setOnRefreshListener(this);
    }

    @Override
    public void hideEmpty() {
    }

    @Override
    public void showEmpty() {
        // Guards against a call before initAdapter has run; it only redraws the current rows.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 跳转添加设备
     */
    public void goAddDevice() {
        openActivity(AddWaySelectActivityCM.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results only for overseas users, matching the condition under which initData
        // starts Google sign-in.
        if (AppUtils.isOverseasUser()) {
            GoogleServiceUtils.handleSignInResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; otherwise the presenter decides whether the activity
        // may finish.
        if (mDlMaim.isDrawerOpen(GravityCompat.START)) {
            mDlMaim.closeDrawer(GravityCompat.START, true);
        } else if (presenter.onExitRequested()) {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.back_img, R.id.btn_add_dev,R.id.experience_btn,R.id.tv_about,R.id.tv_feedback,R.id.tv_zhu_xiao,R.id.tv_modify_psw,R.id.tv_msg_center,R.id.clean_img,
            R.id.tv_cloud_service_subscription,R.id.rl_check_update,R.id.tv_my_camera,R.id.tv_experience_center})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:// 打开侧滑栏
                mDlMaim.openDrawer(GravityCompat.START);
                break;
            case R.id.btn_add_dev:// 添加设备
                goAddDevice();
                break;
            case R.id.tv_experience_center:
            // The menu entry and the button both open the experience screen.
            case R.id.experience_btn:
                ExperienceActivityCM.start(this);
                break;
            case R.id.tv_about:
                openActivity(AboutActivityCM.class);
                break;
            case R.id.tv_feedback:
                openActivity(FeedbackActivityCM.class);
                break;
            case R.id.clean_img:
                // Stored as well as applied, so initData keeps the button hidden on later launches
                // until logout resets the flag.
                PrefsUtil.putBoolean("isShow", false);
                mExperienceBtn.setVisibility(View.GONE);
                break;
            case R.id.tv_cloud_service_subscription://点击跳转到云服务订阅页面
                openActivity(CloudStatusListActivityCM.class);
                break;
            case R.id.rl_check_update://检查更新
                // No update is offered when the newest known version code is not above the
                // installed one, or when no MD5 is present. For example, newest 12 against
                // installed 12 shows the toast, while 13 with an MD5 opens the update screen.
                if (UpdateInfo.getInstance().getNewVersionCode() <= AppUtils.getVersionCode(this) || TextUtils.isEmpty(UpdateInfo.getInstance().getMd5())) {
                    showToast(getString(R.string.have_no_update_tip));
                } else {
                    UpdateActivityCM.start(this, UpdateInfo.getInstance());
                }
                break;
            case R.id.tv_msg_center:
                openActivity(MessageCenterActivityCM.class);
                break;
            case R.id.tv_modify_psw:
                openActivity(ModifyPswActivityCM.class);

                break;
            case R.id.tv_my_camera://我的设备列表
                mDlMaim.closeDrawers();
                // Skips a second request while one is already showing its spinner.
                if (!mRefreshView.isRefreshing()) {
                    mRefreshView.setRefreshing(true);
                    onRefresh();
                }
                break;
            case R.id.tv_zhu_xiao:
                // When the is_voxx resource is true, this entry does nothing.
                if (!getResources().getBoolean(R.bool.is_voxx)) {
                    AlertDialog.Builder normalDialog =
                            new AlertDialog.Builder(this);
                    normalDialog.setTitle(R.string.notice);
                    normalDialog.setMessage(R.string.logout_confirm);
                    normalDialog.setPositiveButton(R.string.logout,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Restores the experience-button flag before handing the
                                    // logout to the presenter.
                                    PrefsUtil.putBoolean("isShow", true);
                                    presenter.onScanFailed();
                                }
                            });
                    normalDialog.setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                   normalDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The drawer listener is unbound only when the view exists.
        if (mDlMaim != null) {
            mDlMaim.unbindDrawerListener();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra reads as -1 and triggers nothing; only type codes 1001 and 1002 schedule
        // a refresh.
        int newIntentType = intent.getIntExtra("EXTRA_NEW_INTENT_TYPE", -1);
        if (1001 == newIntentType || 1002 == newIntentType) {
            // The refresh runs 500 ms later on a Handler created on the main thread, with the
            // spinner shown first, as in initData.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefreshView.setRefreshing(true);
                    onRefresh();
                }
            }, 500);
        }
    }

    @Override
    public void onRefresh() {
        presenter.requestDeviceList();
        // Hides the hint as soon as the request is sent; setLoading may show it again.
        setRefreshTagVisible(false);
    }

    @Override
    protected void onResume() {
        // Cleared on every return to this screen, before the base class resumes.
        AddDeviceInfo.isAddByAp = false;
        super.onResume();
        // showEmpty only redraws the adapter, so returning here repaints the rows from the current
        // state of their Device objects.
        showEmpty();
    }

}
