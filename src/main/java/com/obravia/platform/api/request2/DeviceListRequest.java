/*
 * Turns a getDeviceList JSON reply into a list of DeviceInfo models. The constructor passes
 * Command.getDeviceList, the event type, the result and the JSON up to ApiResult. The overridden
 * parseResponse reads the reply with the inherited gson instance and copies each DeviceBody into a
 * new DeviceInfo. Callers read the outcome through getDeviceList.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.model.DeviceInfo;
import com.obravia.platform.api.response.GetDeviceListResponse;

import java.util.ArrayList;
import java.util.List;

public class DeviceListRequest extends ApiResult {

    public List<DeviceInfo> getDeviceList() {
        return deviceList;
    }

    /**
     * Stays unassigned when the reply did not parse, responseCode is non-zero or Body is absent;
     * otherwise it is a new list, which is empty when Body.DeviceList is absent.
     */
    protected List<DeviceInfo> deviceList;

    public DeviceListRequest(int eventType, int result, String json) {
        super(Command.getDeviceList, eventType, result, json);
    }

    @Override
    protected void parseResponse(String json) {
        GetDeviceListResponse response = gson.fromJson(json, GetDeviceListResponse.class);
        // The check uses the inherited responseCode, not a code taken from the parsed reply.
        if (response == null || responseCode != 0) {
            //error
        } else {
            if (response.Body != null) {
                GetDeviceListResponse.ResponseBody body = response.Body;
                //success
                deviceList = new ArrayList();
                // The condition only tests that DeviceList exists, and the break below ends the
                // loop at the list size: a list of 3 copies entries 0, 1 and 2 and stops at i = 3,
                // and a null list leaves deviceList empty.
                for (int i = 0; body.DeviceList != null; i++) {
                    if (i >= body.DeviceList.size()) {
                        break;
                    }
                    DeviceInfo device = new DeviceInfo();
                    GetDeviceListResponse.DeviceBody deviceBody = body.DeviceList.get(i);
                    device.deviceId = deviceBody.DeviceId;
                    device.deviceName = deviceBody.DeviceName;
                    // DeviceOwner, DeviceCap and MediaTransportType are stored in ownFlag,
                    // deviceAttr and connectionType; the other fields are copied across under
                    // matching names.
                    device.ownFlag = deviceBody.DeviceOwner;
                    device.deviceType = deviceBody.DeviceType;
                    device.streamUser = deviceBody.StreamUser;
                    device.streamPassword = deviceBody.StreamPassword;
                    device.onlineStatus = deviceBody.Status;
                    device.areaId = deviceBody.AreaId;
                    device.deviceAttr = deviceBody.DeviceCap;
                    device.connectionType = deviceBody.MediaTransportType;
                    device.deviceSfwVer = deviceBody.DeviceSfwVer;
                    device.deviceHdwVer = deviceBody.DeviceHdwVer;
                    deviceList.add(device);
                }
            }
        }
    }

}
