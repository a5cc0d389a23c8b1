/*
 * Builds one DeviceCloudServiceInfo for each device that is owned and supports cloud, then
 * attaches the plan entries from the response to them by device id. The constructor stores the
 * device list before it calls parseResponse itself, because parsing walks that list. Plan entries
 * for devices that are not owned or lack cloud support are skipped. An entry whose id matches no
 * device gets a new info object of its own.
 */
package com.zaldefen.ulifeplus.data.cloud.request;

import android.text.TextUtils;

import com.obravia.platform.api.request2.ApiResult;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;
import com.zaldefen.ulifeplus.data.cloud.entity.DeviceCloudServiceInfo;
import com.zaldefen.ulifeplus.entity.Device;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllDevicesSetMenuInfoRequest extends ApiResult {
    /**
     * Null when the status is not OK, the body is empty or the code is not 0.
     */
    protected List<DeviceCloudServiceInfo> deviceServiceInfos;
    /**
     * Read by parseResponse, so it must be set before parsing.
     */
    protected List<Device>                 devices;

    public AllDevicesSetMenuInfoRequest(int id, List<Device> devices, String json) {
        // The super call gets null, and the response text is assigned and parsed below, after
        // devices is set.
        super(Command.getAllDevicesSetMenuInfo, 0, id, null);
        this.json = json;
        this.devices = devices;
        parseResponse(json);
    }

    public List<DeviceCloudServiceInfo> getDeviceServiceInfos() {
        return deviceServiceInfos;
    }

    @Override
    protected void parseResponse(String response) {
        if (responseCode == HttpURLConnection.HTTP_OK) {
            if (TextUtils.isEmpty(response)) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(response);
                int code = -1;
                if (jsonObject.has("code")) {
                    code = jsonObject.getInt("code");
                }
                if (code != 0) {
                    responseCode = code;
                    return;
                }

                responseCode = 0;

                deviceServiceInfos = new ArrayList<>();
                // Holds the ids of devices that are not owned or lack cloud support, so that plan
                // entries for them are ignored later.
                Set<String> existDeviceIds = new HashSet<>();
                for (Device device : devices) {
                    if (!device.isOwn || !device.isSuportCloud) {
                        existDeviceIds.add(device.deviceUid);
                        continue;
                    }
                    deviceServiceInfos.add(new DeviceCloudServiceInfo(device.deviceUid, device.deviceName, device.isOnline));
                }

                JSONArray jArray = null;

                if (jsonObject.has("data")) {
                    jArray = jsonObject.getJSONArray("data");
                }
                // Without data, the list still holds one info per eligible device, each without a
                // plan.
                if (jArray == null || jArray.length() <= 0) {
                    return;
                }

                for (int i = 0; i < jArray.length(); i++) {

                    JSONObject jObject = jArray.getJSONObject(i);

                    CloudSetMenuInfo cloudSetMenuInfo = gson.fromJson(jObject.toString(), CloudSetMenuInfo.class);
                    String deviceId = cloudSetMenuInfo.getDeviceId();

                    // Entries with an empty device id are skipped as well.
                    if (TextUtils.isEmpty(deviceId) || existDeviceIds.contains(deviceId)) {
                        continue;
                    }

                    DeviceCloudServiceInfo serviceInfo = null;
                    for (DeviceCloudServiceInfo info : deviceServiceInfos) {
                        if (TextUtils.equals(info.getDeviceId(), deviceId)) {
                            serviceInfo = info;
                            break;
                        }
                    }
                    // An id with no matching device gets its own info, and its plan status is set
                    // to "7".
                    if (serviceInfo == null) {
                        serviceInfo = new DeviceCloudServiceInfo();
                        serviceInfo.setDeviceId(deviceId);
                        deviceServiceInfos.add(serviceInfo);

                        cloudSetMenuInfo.setStatus("7");
                    }

                    // A later entry with the same device id replaces the plan set by an earlier
                    // one.
                    serviceInfo.setCloudSetMenuInfo(cloudSetMenuInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
