/*
 * Binds a Device to the cloud device row. isForItem picks devices whose deviceType is 1 or
 * productType is 2, getLayoutId supplies the layout, and convert fills in the name, the offline
 * tag, the button visibility and the capture thumbnail. Each clickable child gets a
 * PositionClickListener holding the row position. That listener passes the tapped view and
 * position to the ChildClickListener set through setListener, and a tap is dropped while no
 * listener is set.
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
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.FileUtils;

import java.io.File;

public class CloudDeviceItemDelegate implements ItemBinder<Device> {
    private ChildClickListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.item_device_list_cloud;
    }

    @Override
    public boolean isForItem(Device item, int position) {
        // Uses the same test as OnlineDeviceItemDelegate.isForItem, so any device that matches one
        // delegate also matches the other.
        return (item.deviceType == 1 || item.productType == 2);
    }

    @Override
    public void convert(CommonViewHolder holder, Device device, int position) {
        // Returns before touching any view, so a row bound while no user is logged in keeps its
        // previous contents.
        if (UlifeplusApp.instance.userInfo == null) return;
        // A device the user does not own gets the localized share label in parentheses; a device
        // named Door becomes Door(share label).
        holder.setText2(R.id.tv_device_name,(device.isOwn ? device.deviceName :device.deviceName+"("+UlifeplusApp.instance.getResources().getString(R.string.share)+")") );

        boolean isOnline = device.isOnline;
        // INVISIBLE keeps the tag's space in the layout, so the row does not shift when the online
        // status changes.
        holder.getView(R.id.img_dev_view_offline_tag).setVisibility(isOnline ? View.INVISIBLE : View.VISIBLE);

        String path = FileUtils.getCapturePath(UlifeplusApp.instance.userInfo.userName, device.deviceUid);
        //开始播放
        View playBtn = holder.getView(R.id.iv_play_start);
        if (playBtn != null) {
            playBtn.setOnClickListener(new PositionClickListener(position));
        }

        View centerMsg = holder.getView(R.id.iv_center_msg);
        // When the user_type resource is 16, the message button is hidden and gets no click
        // handler; for any other value it reports the row position on click.
        if (UlifeplusApp.instance.getResources().getInteger(R.integer.user_type)== 16&&centerMsg!=null
                ) {
            centerMsg.setVisibility(View.INVISIBLE);
        }else {
            centerMsg.setOnClickListener(new PositionClickListener(position));
        }

        //云录像
        View cloudRec = holder.getView(R.id.iv_backplay_cloud);
        if (cloudRec != null) {
            cloudRec.setOnClickListener(new PositionClickListener(position));
        }
        if(!device.isSuportCloud){
            cloudRec.setVisibility(View.GONE);
        }else {
            cloudRec.setVisibility(View.VISIBLE);
        }
//TF卡
        View tfRec = holder.getView(R.id.iv_backplay_tf);
        if (tfRec != null) {
            tfRec.setOnClickListener(new PositionClickListener(position));
        }
        if(!device.isSupportTF&&!device.isSupportOldTF){ //如果旧版和新版都不支持
            tfRec.setVisibility(View.GONE);
        }else {
            tfRec.setVisibility(View.VISIBLE);
        }
//设备设置
        View settingBtn = holder.getView(R.id.iv_dev_setting);
        if (settingBtn != null) {
            settingBtn.setOnClickListener(new PositionClickListener(position));
        }
        // The settings icon and the main settings label both report through the same listener, and
        // onChildClick receives the tapped view to tell them apart.
        View mainSettingBtn = holder.getView(R.id.tv_main_setting);
        if(mainSettingBtn!=null){
            mainSettingBtn.setOnClickListener(new PositionClickListener(position));
        }


        File file = new File(path);
        ImageView imgCapture = holder.getView(R.id.img_dev_view_capture);
        //以截图文件的修改时间作为缓存签名
        String signature = "";
        // With no capture file the signature stays empty. Once the file exists, its modification
        // time in milliseconds becomes the key, so a new capture that overwrites the file changes
        // the key and forces Glide to reload.
        if (file.exists()) {
            signature = "" + file.lastModified();
        }
        // The view's current drawable is the placeholder, so the old thumbnail stays visible
        // during the 300 ms cross-fade; a failed load shows the default device image.
        Glide.with(UlifeplusApp.instance)
                .load(path)
                .placeholder(imgCapture.getDrawable())
                .signature(new StringSignature(signature))
                .crossFade(300)
                .error(R.drawable.ic_fg_device_item)
                .into(imgCapture);

        //升级小红点
        View newVersionTag = holder.getView(R.id.view_version_tag);
        // The update dot is set only for regular user types; otherwise its visibility is left as
        // the layout or an earlier bind set it.
        if(AppUtils.isRegularUserType()&&newVersionTag!=null){
            newVersionTag.setVisibility(device.hasDevNewUpdate?View.VISIBLE:View.INVISIBLE);
        }
    }
    /**
     * PositionClickListener reads this field at click time, so a replacement listener also
     * receives taps from rows bound earlier.
     */
    public void setListener(ChildClickListener listener) {
        this.listener = listener;
    }
    public interface ChildClickListener{
        void onChildClick(View view,int position );
    }
    /**
     * Each bind creates fresh listeners, so the stored position is the one from the latest convert
     * call for that view.
     */
    private class PositionClickListener implements View.OnClickListener {
        private int position;
        public PositionClickListener(int position) {
            this.position = position;
        }
        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onChildClick(view,position);
            }
        }
    }
}
