/*
 * Binds devices with deviceType 1 or productType 2 to the standard device row. convert shows the
 * name, with a share suffix for devices the user does not own, and an offline tag driven by the
 * platform online flag. It also sets a few controls that depend on the user type and loads a
 * capture thumbnail through Glide, keyed by the capture file's modification time.
 */
package com.zaldefen.ulifeplus.devicelist;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.adapter.CommonViewHolder;
import com.zaldefen.ulifeplus.adapter.ItemBinder;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.entity.UserInfo;
import com.zaldefen.ulifeplus.util.FileUtils;

import java.io.File;

import ulife.zaldefen.com.loglib.AppLogger;

public class OnlineDeviceItemDelegate implements ItemBinder<Device> {

    @Override
    public int getLayoutId() {
        return R.layout.item_device_list;
    }

    @Override
    public boolean isForItem(Device item, int position) {
        return (item.deviceType == 1 || item.productType == 2);
    }

    @Override
    public void convert(CommonViewHolder holder, Device device, int position) {
        holder.setText2(R.id.tv_device_name, (device.isOwn ? device.deviceName : device.deviceName + "(" + UlifeplusApp.instance.getResources().getString(R.string.share) + ")"));

        holder.getView(R.id.img_dev_view_offline_tag).setVisibility(device.isPlatDevOnline() ? View.INVISIBLE : View.VISIBLE);

        // The user_type resource is read once and drives two variants: when it is 10, the play
        // icon follows the online state; when it is 9, the settings button shows only for
        // productType 2.
        int userType = UlifeplusApp.instance.getResources().getInteger(R.integer.user_type);
        if (userType == 10) {
            holder.getView(R.id.img_dev_view_start_play).setVisibility(device.isPlatDevOnline() ? View.VISIBLE : View.INVISIBLE);
        }

        UserInfo userInfo = UlifeplusApp.instance.userInfo;
        // A missing userInfo falls back to an empty user name instead of returning, so the row
        // still binds.
        String name = userInfo == null ? "" : userInfo.userName;
        String path = FileUtils.getCapturePath(name, device.deviceUid);

        //设置设置按钮的显示
        AppLogger.log("convert",(holder.getView(R.id.ibtn_setting)+"; "+device.deviceType));
        if(holder.getView(R.id.ibtn_setting)!=null&&userType==9) {
            holder.getView(R.id.ibtn_setting).setVisibility(device.productType == 2 ? View.VISIBLE : View.INVISIBLE);
        }

        File file = new File(path);
        ImageView imgCapture = holder.getView(R.id.img_dev_view_capture);
        //以截图文件的修改时间作为缓存签名
        String signature = "";
        if (file.exists()) {
            signature = "" + file.lastModified();
        }
        // Loads the same way as the cloud row: the old drawable as placeholder, a 300 ms
        // cross-fade, and the default image on error.
        Glide.with(UlifeplusApp.instance)
                .load(path)
                .placeholder(imgCapture.getDrawable())
                .signature(new StringSignature(signature))
                .crossFade(300)
                .error(R.drawable.ic_fg_device_item)
                .into(imgCapture);
    }


}
