package com.obravia.platform.device.result;

import com.google.gson.JsonObject;
import java.util.List;
import com.obravia.platform.device.model.WifiInfo;

/**
 * Reads the Wi-Fi networks a device sees through DevJson.wifiList. The list is null when param
 * finds no value object and empty when wifi_list is absent.
 */
public class GetDevWifiListResult extends DevResult {
    protected List<WifiInfo> wifiList;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        if (p == null) return;
        wifiList = DevJson.wifiList(p);
    }

    public List<WifiInfo> getDevWifiInfoList() {
        return wifiList;
    }

    public GetDevWifiListResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getDevWifiList, eventType, responseCode, json);
    }
}
