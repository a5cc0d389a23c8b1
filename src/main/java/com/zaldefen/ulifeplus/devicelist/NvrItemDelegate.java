/*
 * Binds devices whose deviceType is 2 to a four-thumbnail row. convert shows the name, with a
 * share suffix for devices the user does not own, and an offline tag. It then loads four capture
 * images whose paths come from the device uid plus the channel suffixes 0 to 3. All four loads
 * share one cache signature, taken from the first channel's capture file.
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
import com.zaldefen.ulifeplus.util.FileUtils;

import java.io.File;

public class NvrItemDelegate implements ItemBinder<Device> {

    @Override
    public int getLayoutId() {
        return R.layout.item_nvr_list;
    }

    @Override
    public boolean isForItem(Device item, int position) {
        return item.deviceType == 2;
    }

    @Override
    public void convert(CommonViewHolder holder, Device device, int position) {
        holder.setText2(R.id.tv_device_name, (device.isOwn ? device.deviceName : device.deviceName + "(" + UlifeplusApp.instance.getResources().getString(R.string.share) + ")"));
        // The row counts as online only when the platform reports the device online and createChn
        // equals 9; if either check fails, the offline tag shows.
        holder.getView(R.id.img_dev_view_offline_tag).setVisibility(device.isPlatDevOnline() && device.createChn == 9 ? View.INVISIBLE : View.VISIBLE);
        // Each channel's capture name appends its index to the uid, so uid D1 yields D10 through
        // D13 before FileUtils builds the paths.
        String path1 = FileUtils.getCapturePath(UlifeplusApp.instance.userInfo.userName, device.deviceUid + "0");
        String path2 = FileUtils.getCapturePath(UlifeplusApp.instance.userInfo.userName, device.deviceUid + "1");
        String path3 = FileUtils.getCapturePath(UlifeplusApp.instance.userInfo.userName, device.deviceUid + "2");
        String path4 = FileUtils.getCapturePath(UlifeplusApp.instance.userInfo.userName, device.deviceUid + "3");

        File file = new File(path1);
        ImageView imgCaptureOne = holder.getView(R.id.img_dev_view_capture_one);
        ImageView imgCaptureTwo = holder.getView(R.id.img_dev_view_capture_two);
        ImageView imgCaptureThree = holder.getView(R.id.img_dev_view_capture_three);
        ImageView imgCaptureFour = holder.getView(R.id.img_dev_view_capture_four);



        //四路截图共用第一路截图文件的修改时间作为缓存签名
        String signature = "";
        // Only path1's modification time feeds the key, so a change to the channel 1 to 3 files
        // alone leaves the signature unchanged.
        if (!file.exists()) {
            signature = "";
        } else {
            signature = "" + file.lastModified();
        }
        // The four loads differ only in path and target view; each keeps the current drawable as
        // placeholder and falls back to the default device image on error.
        Glide.with(UlifeplusApp.instance)
                .load(path1)
                .placeholder(imgCaptureOne.getDrawable())
                .signature(new StringSignature(signature))
                .crossFade(300)
                .error(R.drawable.ic_fg_device_item)
                .into(imgCaptureOne);
        Glide.with(UlifeplusApp.instance)
                .load(path2)
                .placeholder(imgCaptureTwo.getDrawable())
                .signature(new StringSignature(signature))
                .crossFade(300)
                .error(R.drawable.ic_fg_device_item)
                .into(imgCaptureTwo);
        Glide.with(UlifeplusApp.instance)
                .load(path3)
                .placeholder(imgCaptureThree.getDrawable())
                .signature(new StringSignature(signature))
                .crossFade(300)
                .error(R.drawable.ic_fg_device_item)
                .into(imgCaptureThree);
        Glide.with(UlifeplusApp.instance)
                .load(path4)
                .placeholder(imgCaptureFour.getDrawable())
                .signature(new StringSignature(signature))
                .crossFade(300)
                .error(R.drawable.ic_fg_device_item)
                .into(imgCaptureFour);
    }
}
