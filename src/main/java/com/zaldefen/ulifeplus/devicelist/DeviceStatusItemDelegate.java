/*
 * Binds devices whose deviceType is 5 to a status row, showing the device name and an online badge
 * whose text and background color come from resources.
 */
package com.zaldefen.ulifeplus.devicelist;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.adapter.CommonViewHolder;
import com.zaldefen.ulifeplus.adapter.ItemBinder;
import com.zaldefen.ulifeplus.entity.Device;

public class DeviceStatusItemDelegate implements ItemBinder<Device> {
    @Override
    public int getLayoutId() {
        return R.layout.item_dev_list;
    }

    @Override
    public boolean isForItem(Device item, int position) {
        return item.deviceType == 5;
    }

    @Override
    public void convert(CommonViewHolder holder, Device device, int position) {
        holder.setText2(R.id.tv_name,device.deviceName);
        // Both branches set both the text and the color, so a reused row never keeps a mismatched
        // pair: online uses the green color, offline uses the overlay color.
        if (device.isOnline) {
            holder.setText2(R.id.tv_online,UlifeplusApp.instance.getResources().getString(R.string.dev_list_online));
            holder.setBackgroundColor(R.id.tv_online,UlifeplusApp.instance.getResources().getColor(R.color.color_green));
        }else {
            holder.setText2(R.id.tv_online,UlifeplusApp.instance.getResources().getString(R.string.dev_list_offline));
            holder.setBackgroundColor(R.id.tv_online,UlifeplusApp.instance.getResources().getColor(R.color.bgColor_overlay));
        }

    }
}
