/*
 * Binds each WifiInfo row: the ssid goes to the name text, and the signal value divided by 25 sets
 * the level of the signal icon.
 */
package com.zaldefen.ulifeplus.ui.setting.wifi.onlineconfig;

import android.content.Context;
import android.widget.ImageView;

import com.obravia.platform.device.model.WifiInfo;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.adapter.CommonViewHolder;
import com.zaldefen.ulifeplus.adapter.SingleLayoutAdapter;

import java.util.List;

import ulife.zaldefen.com.loglib.AppLogger;

public class ConfigWifiAdapter extends SingleLayoutAdapter<WifiInfo> {

    public ConfigWifiAdapter(Context context, int layoutId, List<WifiInfo> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(CommonViewHolder holder, WifiInfo data, int position) {
        AppLogger.log("ConfigRecyclerViewAdapter", data.toString());
        holder.setText2(R.id.tv_wifi_setting_ssid, data.ssid);


        // Integer division truncates toward zero before abs is applied. So signal -70 gives -70/25
        // = -2 and level 2, while -24 gives level 0 and 100 gives level 4.
        AppLogger.log("ConfigRecyclerViewAdapter", "ImageLevel=" + Math.abs(data.signal / 25));
        ImageView imageView = holder.getView(R.id.tv_wifiSignal);
        // signal strength picks the drawable level
        imageView.setImageLevel(Math.abs(data.signal / 25));
    }
}
