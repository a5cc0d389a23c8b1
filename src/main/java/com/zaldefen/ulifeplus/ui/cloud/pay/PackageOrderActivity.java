/*
 * Shows the cloud storage packages bought for one device as a list of inflated rows. initData and
 * onNewIntent both show the loading indicator and ask PlatformModule for the device's cloud
 * storage service. PackageOrderPresenter then calls showMenus with the result, or calls
 * showMenuError, which swaps this screen for the package purchase screen. showMenus inflates one
 * row for each package whose status is not "0" and fills it through bindCloudInfo. The renew
 * button opens the purchase screen without closing this one.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;

import java.util.Calendar;
import java.util.List;

/**
 * Description :订单界面
 */
public class PackageOrderActivity extends BaseActivity<PackageOrderPresenter> implements CloudSetMenuContract.MenuView {

    /**
     * Assigned, together with its click handler, by PackageOrderActivity_ViewBinding, which is why
     * the field is not private.
     */
    @BindView(R.id.btn_renew)
    Button mBtnRenew;
    /**
     * Cleared and refilled on every showMenus call, so a repeated response replaces the rows
     * instead of adding to them.
     */
    @BindView(R.id.ll_cloud_info)
    LinearLayout llCloudInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_package_order;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showLoading();
        // The device id comes from the presenter, and the matching response is handled in
        // PackageOrderPresenter.onResponse, which hides the loading indicator shown above.
        PlatformModule.getInstance().getCloudstoreService(presenter.deviceId);
        setTitleRes(R.string.package_order);
    }


    /**
     * Launches PackageOrderActivityCM, not this class, and passes the device id under
     * EXTRA_DEVICE_ID.
     */
    public static void start(Activity context, String deviceid) {
        Intent intent = new Intent(context, PackageOrderActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceid);
        context.startActivity(intent);
    }

    /**
     * Fills one cloudstore_info row. A null package leaves the row at its layout defaults. A null
     * status stops right after the package type is set, so the status, validity and day labels
     * keep their defaults.
     */
    public void bindCloudInfo(CloudSetMenuInfo cloudSetMenuInfo, View view){
        if (cloudSetMenuInfo == null) return;
        TextView packageType = (TextView) view.findViewById(R.id.tv_package_type);
        TextView packageStatus = (TextView) view.findViewById(R.id.tv_package_status);
        TextView valid = (TextView) view.findViewById(R.id.tv_validity);
        TextView day = (TextView) view.findViewById(R.id.tv_day);

        int serviceLife = cloudSetMenuInfo.getDateLife();
        // For example, a date life of 30 gives "30" followed by the day and cloud_storage strings.
        packageType.setText(serviceLife + getResources().getString(R.string.day) + getResources().getString(R.string.cloud_storage));

        String status = cloudSetMenuInfo.getStatus();
        if (status == null) return;
        int statusColor = getResources().getColor(R.color.colorAccent);
        String statusStr = null;

        // Any status other than "1", "0" or "2" leaves statusStr null, so the check below leaves
        // the status label untouched.
        switch (status) {
            case "1":
                statusStr = getString(R.string.in_use);
                statusColor = getResources().getColor(R.color.colorAccent);
                break;
            case "0":
                statusStr = getString(R.string.out_of_date);
                statusColor = getResources().getColor(R.color.colorAccent);
                break;
            case "2":
                statusStr = getString(R.string.not_in_use);
                statusColor = getResources().getColor(R.color.colorAccent);
                break;
            default:
        }
        if (!TextUtils.isEmpty(statusStr)) {
            packageStatus.setText(statusStr);
            packageStatus.setTextColor(statusColor);
        }

        // times are delivered as seconds since the epoch
        String actTime = cloudSetMenuInfo.getStartTime();
        String invalTime = cloudSetMenuInfo.getPreinvalidTime();
        try {
            long acttime = Long.parseLong(actTime);
            Calendar calendar = Calendar.getInstance();
            // Seconds are scaled to milliseconds. Calendar.MONTH is zero-based, which is why 1 is
            // added to it below.
            calendar.setTimeInMillis(acttime * 1000);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int date = calendar.get(Calendar.DATE);

            String actStr = year + "/" + (month + 1) + "/" + date;


            long invaltime = Long.parseLong(invalTime);
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(invaltime * 1000);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            date = calendar.get(Calendar.DATE);

            String invalStr = year + "/" + (month + 1) + "/" + date;

            // A null or non-numeric time throws in parseLong before this line, so the validity
            // label is set only when both times parse.
            valid.setText(actStr + " - " + invalStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when the time parsing failed, because that exception is caught above.
        day.setText(serviceLife + getString(R.string.day));

    }


    @Override
    public void showMenus(List<CloudSetMenuInfo> list) {
        llCloudInfo.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            CloudSetMenuInfo cloudSetMenuInfo = list.get(i);
            // Rows with status "0" are skipped. When this is called from PackageOrderPresenter, at
            // least one package has status "1" or "2", so at least one row is added.
            if ("0".equals(cloudSetMenuInfo.getStatus())) {
                continue;
            }
            View cloudInfoView = getLayoutInflater().inflate(R.layout.cloudstore_info, null);
            bindCloudInfo(cloudSetMenuInfo, cloudInfoView);
            llCloudInfo.addView(cloudInfoView);
        }
    }

    @Override
    public void showMenuError() {
        // Finishes after starting the purchase screen, so going back does not return to an order
        // list with no packages.
        CloudPackageActivityCM.start(this, presenter.deviceId);
        finish();
    }

    @OnClick({R.id.btn_renew})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_renew:
                CloudPackageActivityCM.start(this, presenter.deviceId);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showLoading();
        // Repeats the initData request so that an intent delivered to this instance reloads the
        // package list.
        PlatformModule.getInstance().getCloudstoreService(presenter.deviceId);
    }

}
