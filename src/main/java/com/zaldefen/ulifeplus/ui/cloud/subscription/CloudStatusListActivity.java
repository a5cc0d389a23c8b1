/*
 * Shows the user's devices with their cloud service state and lets the user open a device's detail
 * screen. initData asks the presenter to load. The presenter calls back showDeviceList with the
 * full list and updateCloudSetMenu for single-device refreshes. A row click stores its position in
 * the presenter before starting the detail screen with request code 100, and onActivityResult uses
 * that stored position to drop or refresh the row on return. The adapter exists only after a
 * non-empty showDeviceList.
 */
package com.zaldefen.ulifeplus.ui.cloud.subscription;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.adapter.MultiTypeAdapter;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;
import com.zaldefen.ulifeplus.data.cloud.entity.DeviceCloudServiceInfo;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.cloud.subscription.detail.CloudDetailActivityCM;

import ulife.zaldefen.com.loglib.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示云服务状态界面
 */
public class CloudStatusListActivity extends BaseActivity<CloudStatusListPresenter> implements CloudStatusContract.CloudStatusView {
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created in showDeviceList; it stays null until a non-empty list arrives.
     */
    protected MultiTypeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_status_list;
    }

    /**
     * This screen reads no extras from its launching intent.
     */
    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(R.string.cloud_service_subscriptions);
        // Starts the load; the results come back through the CloudStatusView callbacks.
        presenter.loadSetMenuInfo();
    }

    @Override
    public void updateCloudSetMenu(CloudSetMenuInfo cloudSetMenuInfo) {
        // Linear search by device ID: only the first matching row is replaced and redrawn, and an
        // unknown ID changes nothing.
        for (int i = 0; i < adapter.getData().size(); i++) {
            DeviceCloudServiceInfo deviceCloudServiceInfo = (DeviceCloudServiceInfo) adapter.getData().get(i);
            if (TextUtils.equals(deviceCloudServiceInfo.getDeviceId(), cloudSetMenuInfo.getDeviceId())) {
                deviceCloudServiceInfo.setCloudSetMenuInfo(cloudSetMenuInfo);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void showDeviceList(List<DeviceCloudServiceInfo> deviceCloudServiceInfoList) {
        // An empty list leaves the adapter unset and the recycler view empty.
        if (deviceCloudServiceInfoList.isEmpty())
            return;
        AppLogger.log("CloudStatusListActivity", "initRecyclerView >>> deviceCloudServiceInfoList=" + deviceCloudServiceInfoList);
        adapter = new MultiTypeAdapter<>(this, deviceCloudServiceInfoList);
        CloudStatusItemBinder cloudStatusItemBinder = new CloudStatusItemBinder();
        adapter.addItemViewDelegate(cloudStatusItemBinder);
        adapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener2() {
            @Override
            public void onSettingClick(View v, int position) {

            }

            // The clicked position is stored in the presenter so that onActivityResult can find
            // the row the detail screen was opened from.
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                //跳转到云服务详情
                presenter.clickedPosition = position;
                DeviceCloudServiceInfo deviceCloudServiceInfo = (DeviceCloudServiceInfo) adapter.getData().get(position);
                // The whole list goes along with the device ID as a parcelable extra; the cast
                // needs the list to be an ArrayList at runtime.
                CloudDetailActivityCM.start(CloudStatusListActivity.this, deviceCloudServiceInfo.getDeviceId(), (ArrayList<DeviceCloudServiceInfo>) deviceCloudServiceInfoList);
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(CloudStatusListActivity.this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.log("CloudStatusListActivity", "onActivityResult >>> requestCode=" + requestCode + " >>> resultCode=" + resultCode);
        // 100 is the request code that CloudDetailActivity.start uses; other requests are ignored,
        // and so is any result that arrives while the presenter is null.
        if (requestCode != 100 || presenter == null)
            return;
        // Only codes 1 and 2 act; any other code, including RESULT_OK (-1), leaves the list as it
        // is.
        switch (resultCode) {
            // Code 1 removes the clicked row. If the result names a device ID, that device's
            // current service is then fetched and written into its row through updateCloudSetMenu,
            // if the row is still listed.
            case 1:
                AppLogger.log("CloudStatusListActivity", "onActivityResult >>> mPresenter.mClickedPosition=" + presenter.clickedPosition);
                // Removal uses the position stored at click time, so it relies on the list not
                // having changed since.
                adapter.getData().remove(presenter.clickedPosition);
                adapter.notifyItemRemoved(presenter.clickedPosition);
                if (data != null) {
                    String cloudDeviceId = data.getStringExtra("EXTRA_CLOUD_DEVICE_ID");
                    if (!TextUtils.isEmpty(cloudDeviceId)) {
                        presenter.loadCurrentService(cloudDeviceId);
                    }
                }
                break;
            // Code 2 fetches the clicked device's current service again and keeps its row.
            case 2:
                presenter.loadCurrentService(((DeviceCloudServiceInfo) adapter.getData().get(presenter.clickedPosition)).getDeviceId());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                // The back button closes the screen.
                finish();
                break;
        }
    }
}
