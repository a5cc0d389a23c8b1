/*
 * Binds devices with deviceType 3 or 4 to the VR list row. It shows the name, with a share suffix
 * for devices the user does not own, an offline tag from the platform online flag, and the capture
 * image cropped to a circle.
 */
package com.zaldefen.ulifeplus.devicelist;

import android.goscam.imageloader.transformation.GlideCircleTransform;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.adapter.CommonViewHolder;
import com.zaldefen.ulifeplus.adapter.ItemBinder;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.util.FileUtils;

public class VrItemDelegate implements ItemBinder<Device> {


    @Override
    public int getLayoutId() {
        return R.layout.item_vr_list;
    }

    @Override
    public boolean isForItem(Device item, int position) {
        return (item.deviceType == 4||item.deviceType == 3
                ||item.deviceType == 3);
    }

    @Override
    public void convert(CommonViewHolder holder, Device device, int position) {
        holder.setText2(R.id.tv_device_name, (device.isOwn ? device.deviceName : device.deviceName + "(" + UlifeplusApp.instance.getResources().getString(R.string.share) + ")"));
        holder.getView(R.id.img_dev_view_offline_tag).setVisibility(device.isPlatDevOnline() ? View.INVISIBLE : View.VISIBLE);

        ImageView imgCapture = holder.getView(R.id.img_dev_view_capture);
        // No signature or placeholder is set here, so the Glide cache key depends on the capture
        // path alone.
        String path = FileUtils.getCapturePath(UlifeplusApp.instance.userInfo.userName, device.deviceUid);
        //圆形截图，圆形背景作为加载失败图
        Glide.with(UlifeplusApp.instance)
                .load(path)
                .transform(new GlideCircleTransform(imgCapture.getContext()))
                .error(R.drawable.circle_bg)
                .into(imgCapture);
    }
}
