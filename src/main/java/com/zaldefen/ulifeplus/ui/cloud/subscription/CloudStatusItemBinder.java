/*
 * Binds one device's cloud service state to a list row. convert reads the device's menu info and
 * uses its status string to choose between the not-opened, expired and active layouts. For active
 * rows it formats the validity range, and for every row it loads the device's last capture image
 * from local storage through Glide. Each call resets the views it may change, because the adapter
 * reuses rows across devices. isForItem accepts every item, so this binder serves all rows of its
 * adapter.
 */
package com.zaldefen.ulifeplus.ui.cloud.subscription;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.signature.StringSignature;
import com.bumptech.glide.Glide;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.adapter.CommonViewHolder;
import com.zaldefen.ulifeplus.adapter.ItemBinder;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;
import com.zaldefen.ulifeplus.data.cloud.entity.DeviceCloudServiceInfo;
import com.zaldefen.ulifeplus.util.FileUtils;

import java.io.File;

/**
 * 设备列表item的UI布局实体类
 */
public class CloudStatusItemBinder implements ItemBinder<DeviceCloudServiceInfo> {
    /**
     * Pattern used for both ends of the validity range: year/month/day.
     */
    private final String datePattern = "yyyy/MM/dd";

    public CloudStatusItemBinder() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cloud_status_list;
    }

    @Override
    public void convert(CommonViewHolder holder, DeviceCloudServiceInfo deviceCloudServiceInfo, final int position) {
        CloudSetMenuInfo cloudSetMenuInfo = deviceCloudServiceInfo.getCloudSetMenuInfo();
        ImageView iv_online = holder.getView(R.id.iv_online);
        View iv_offline = holder.getView(R.id.iv_offline);
        TextView tvDeviceName = holder.getView(R.id.tv_device_name);
        TextView tv_device_status = holder.getView(R.id.tv_device_status);
        TextView tvCloudServiceSetMenu = holder.getView(R.id.tv_cloud_service_set_menu);
        TextView tvCloudServiceExpiryDate = holder.getView(R.id.tv_cloud_service_expiry_date);
        // A device without a name shows the old_device string instead.
        tvDeviceName.setText(deviceCloudServiceInfo.getDeviceName() != null ? deviceCloudServiceInfo.getDeviceName() : tvDeviceName.getResources().getString(R.string.old_device));
        // Reset before the status check, so a reused row that last showed a status "7" device does
        // not keep the offline marker.
        iv_offline.setVisibility(View.GONE);
        tv_device_status.setVisibility(View.GONE);
        //是否属于逾期状态
        if (cloudSetMenuInfo == null || TextUtils.equals(cloudSetMenuInfo.getStatus(), "0")) {
            // INVISIBLE rather than GONE keeps the date line's space in the layout.
            tvCloudServiceExpiryDate.setVisibility(View.INVISIBLE);
            tvCloudServiceSetMenu.setText(cloudSetMenuInfo == null ? R.string.cloud_service_status_not_open : R.string.cloud_service_status_expired);
        } else {
            // Status "7" still counts as an active service here, but it also shows the offline
            // marker and the status text.
            if (TextUtils.equals(cloudSetMenuInfo.getStatus(), "7")) {
                iv_offline.setVisibility(View.VISIBLE);
                tv_device_status.setVisibility(View.VISIBLE);
            }

            tvCloudServiceExpiryDate.setVisibility(View.VISIBLE);
            // dateLife is placed directly before the notice text, with no separator.
            tvCloudServiceSetMenu.setText(cloudSetMenuInfo.getDateLife() + tvCloudServiceSetMenu.getResources().getString(R.string.loop_record_notice));//云录制通知

            // Both times are seconds held as decimal strings and are multiplied by 1000 for
            // DateFormat, so 90 becomes 90000 ms. Long.parseLong throws if either time is null or
            // not numeric.
            tvCloudServiceExpiryDate.setText(tvCloudServiceExpiryDate.getResources().getString(R.string.term_of_validity_of_cloud_service) + DateFormat.format(datePattern, Long.parseLong(cloudSetMenuInfo.getStartTime()) * 1000) + "-" + DateFormat.format(datePattern, Long.parseLong(cloudSetMenuInfo.getPreinvalidTime()) * 1000));
        }

        File file = new File(FileUtils.getCapturePath(UlifeplusApp.instance.userInfo.userName, deviceCloudServiceInfo.getDeviceId()));
        String sourceKey = "";
        // The signature ties Glide's cache entry to the file's modification time, so a new capture
        // at the same path loads fresh instead of the cached bitmap. A missing file gets an empty
        // key, and the failed load shows the error drawable.
        if (!file.exists()) {
            sourceKey = "";
        } else {
            sourceKey = "" + file.lastModified();
        }
        // The image already in the view serves as the placeholder, and a 300 ms cross-fade runs
        // when the load finishes.
        Glide.with(UlifeplusApp.instance)
                .load(file.getAbsolutePath())
                .placeholder(iv_online.getDrawable())
                .signature(new StringSignature(sourceKey))
                .crossFade(300)
                .error(R.drawable.ic_fg_device_item)
                .into(iv_online);
    }

    @Override
    public boolean isForItem(DeviceCloudServiceInfo deviceCloudServiceInfo, int position) {
        // Every item matches, so this is the only row type the list uses.
        return true;
    }
}
