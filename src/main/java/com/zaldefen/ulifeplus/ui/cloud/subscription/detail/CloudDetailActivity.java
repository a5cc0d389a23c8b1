/*
 * Shows one device's cloud service: its last capture, a playback entry, a purchase, renew or
 * transfer action, and past purchases. The presenter parses the launching intent and holds the
 * device and its menu info. initData sets the controls from the menu status and then asks the
 * presenter to load purchase records, which come back through showCloudSetMenus. Clicks go to
 * playback, the package screen or presenter dialogs, depending on the same status. onStart reloads
 * once presenter.paid is set, unlocking playback for a device that had no service or an expired
 * one.
 */
package com.zaldefen.ulifeplus.ui.cloud.subscription.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.signature.StringSignature;
import com.bumptech.glide.Glide;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.adapter.MultiTypeAdapter;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;
import com.zaldefen.ulifeplus.data.cloud.entity.DeviceCloudServiceInfo;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.cloud.pay.CloudPackageActivityCM;
import com.zaldefen.ulifeplus.ui.cloud.play.CloudPlayActivityCM;
import com.zaldefen.ulifeplus.util.FileUtils;

import ulife.zaldefen.com.loglib.AppLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 云服务订阅
 */
public class CloudDetailActivity extends BaseActivity<CloudDetailPresenter> implements CloudDetailContract.CloudDetailView {
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.iv_play_cloud_record)
    ImageView mIvPlayCloudRecord;
    @BindView(R.id.view_shadow)
    View mViewShadow;
    @BindView(R.id.tv_play_cloud_record)
    TextView mTvPlayCloudRecord;
    @BindView(R.id.ll_play_cloud_record)
    LinearLayout mLlPlayCloudRecord;
    @BindView(R.id.iv_handle_cloud_service)
    ImageView mIvHandleCloudService;
    @BindView(R.id.tv_handle_cloud_service)
    TextView mTvHandleCloudService;
    @BindView(R.id.ll_handle_cloud_service)
    LinearLayout mLlHandleCloudService;
    @BindView(R.id.tv_purchase_record)
    TextView mTvPurchaseRecord;
    @BindView(R.id.recycler_view_purchase_record)
    RecyclerView mRecyclerViewPurchaseRecord;
    @BindView(R.id.ll_purchase_record)
    LinearLayout mLlPurchaseRecord;

    /**
     * Purchase record adapter, created on the first non-empty showCloudSetMenus and reused after
     * that.
     */
    protected MultiTypeAdapter adapter;

    /**
     * Starts CloudDetailActivityCM, not this class, with the device ID and the full list as
     * extras. Request code 100 is the code CloudStatusListActivity checks on return.
     */
    public static void start(Activity activity, String deviceId, ArrayList<DeviceCloudServiceInfo> deviceCloudServiceInfos) {
        Intent intent = new Intent(activity, CloudDetailActivityCM.class);
        intent.putExtra("EXTRA_CLOUD_DEVICE_ID", deviceId);
        intent.putParcelableArrayListExtra("EXTRA_DEVICE_CLOUD_SERVICE_INFO_LIST", deviceCloudServiceInfos);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_detail;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // The presenter reads the extras; initData then takes title, deviceId and cloudServiceInfo
        // from its fields.
        presenter.parseIntent(intent);
        // RESULT_OK stays the result unless another code is set, and CloudStatusListActivity acts
        // only on codes 1 and 2.
        setResult(RESULT_OK);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(presenter.title);
        mTvPlayCloudRecord.setText(R.string.string_playback);
        //加载图片
        File file = new File(FileUtils.getCapturePath(UlifeplusApp.instance.userInfo.userName, presenter.deviceId));
        // Same cache-key scheme as the list rows: the capture's modification time, or an empty key
        // when no capture exists.
        String sourceKey = "";
        if (!file.exists()) {
            sourceKey = "";
        } else {
            sourceKey = "" + file.lastModified();
        }
        Glide.with(UlifeplusApp.instance)
                .load(file.getAbsolutePath())
                .placeholder(mIvPlayCloudRecord.getDrawable())
                .signature(new StringSignature(sourceKey))
                .crossFade(300)
                .error(R.drawable.ic_fg_device_item)
                .into(mIvPlayCloudRecord);
        // With no menu info, the action offers purchase, and playback is covered by the shadow and
        // made unclickable. The early return skips loadCloudService, so no purchase records load.
        if (presenter.cloudServiceInfo.getCloudSetMenuInfo() == null) {
            mTvHandleCloudService.setText(R.string.purchase);
            mViewShadow.setVisibility(View.VISIBLE);
            mLlPlayCloudRecord.setClickable(false);
            return;
        } else {
            // The status must be an integer string, or Integer.parseInt throws. Statuses other
            // than 0, 1 and 7 keep the layout's default label and icon.
            int status = Integer.parseInt(presenter.cloudServiceInfo.getCloudSetMenuInfo().getStatus());
            if (status == 0) {
                //已过期
                mTvHandleCloudService.setText(R.string.renew);
                mViewShadow.setVisibility(View.VISIBLE);
                mLlPlayCloudRecord.setClickable(false);
            } else if (status == 1) {
                //未过期
                mTvHandleCloudService.setText(R.string.renew);
            } else if (status == 7) {
                // Status 7 turns the action into a service transfer, matching the transfer dialog
                // that onClick opens for that status.
                mIvHandleCloudService.setImageResource(R.drawable.img_transfer_service);
                mTvHandleCloudService.setText(R.string.transfer_cloud_service);
            }
        }
        // Runs for every device that has menu info, whatever its status.
        presenter.loadCloudService();
    }

    @Override
    public void showCloudSetMenus(List<CloudSetMenuInfo> cloudSetMenuInfos) {
        // An empty list is ignored, so records already shown stay on screen.
        if (cloudSetMenuInfos.size() > 0) {
            if (adapter == null) {
                // The purchase section becomes visible only once there is at least one record.
                mLlPurchaseRecord.setVisibility(View.VISIBLE);
                adapter = new MultiTypeAdapter<>(this, cloudSetMenuInfos);
                CloudPurchaseRecordBinder cloudPurchaseRecordBinder = new CloudPurchaseRecordBinder();
                adapter.addItemViewDelegate(cloudPurchaseRecordBinder);
                mRecyclerViewPurchaseRecord.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerViewPurchaseRecord.setAdapter(adapter);
            } else {
                // Later loads replace the rows in place and redraw the whole list.
                adapter.getData().clear();
                adapter.getData().addAll(cloudSetMenuInfos);
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.back_img, R.id.ll_play_cloud_record, R.id.ll_handle_cloud_service})
    public void onClick(View view) {
        AlertDialog showDialog;
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.ll_play_cloud_record:
                // Playback does nothing without menu info or with status "0", the same states that
                // initData covers with the shadow.
                if (presenter.cloudServiceInfo.getCloudSetMenuInfo() == null || TextUtils.equals(presenter.cloudServiceInfo.getCloudSetMenuInfo().getStatus(), "0")) {
                    return;
                }
                // A device that is not multi-split goes straight to cloud playback with fixed
                // arguments.
                if (!presenter.multiSplit) {
                    CloudPlayActivityCM.startPlay(this, presenter.cloudServiceInfo.getDeviceId(), 0, 2, 0, false, true, -1L);
                    return;
                } else {
                    // A multi-split device needs a sub-device choice first; with none, a toast
                    // appears and nothing opens.
                    if (presenter.subDevices == null || presenter.subDevices.isEmpty()) {
                        showToast(getString(R.string.no_sub_device_to_choose));
                        return;
                    } else {
                        showDialog = presenter.showSubDeviceDialog();
                        if (showDialog == null)
                            return;
                    }
                }
                // Reached only from the sub-device branch, with a non-null dialog.
                showDialog.show();
                break;
            case R.id.ll_handle_cloud_service:
                // Any state other than status "7", including no menu info, opens the package
                // screen. Status "7" asks the presenter for the transfer dialog; if it returns
                // null, nothing is shown.
                if (presenter.cloudServiceInfo.getCloudSetMenuInfo() == null || !TextUtils.equals(presenter.cloudServiceInfo.getCloudSetMenuInfo().getStatus(), "7")) {
                    CloudPackageActivityCM.start(this, presenter.deviceId);
                } else {
                    AppLogger.log("CloudDetailActivity", "onClick >>> showDialog()");
                    showDialog = presenter.showTransferDialog();
                    if (showDialog == null)
                        return;
                    showDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clearing the flag first makes the refresh run once each time paid is set.
        if (presenter.paid) {
            presenter.paid = false;
            // Lifts the lock that initData sets for no-service or expired devices before the
            // reload returns; cloudServiceInfo itself is not changed here.
            if (presenter.cloudServiceInfo.getCloudSetMenuInfo() == null || TextUtils.equals(presenter.cloudServiceInfo.getCloudSetMenuInfo().getStatus(), "0")) {
                mViewShadow.setVisibility(View.GONE);
                mTvHandleCloudService.setText(R.string.renew);
                mLlPlayCloudRecord.setClickable(true);
            }
            presenter.loadCloudService();
        }
    }
}
