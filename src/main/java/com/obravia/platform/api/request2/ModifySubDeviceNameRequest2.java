/*
 * Parses the reply to a modifySubDeviceName command and keeps the device id and channel number it
 * returns in public fields for the caller.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.response.ModifySubDeviceNameResponse;

public class ModifySubDeviceNameRequest2 extends ApiResult {
    public String deviceId;
    public int chanNum;

    public ModifySubDeviceNameRequest2(int eventType, int result, String json) {
        super(Command.modifySubDeviceName, eventType, result, json);
    }

    @Override
    protected void parseResponse(String json) {
        ModifySubDeviceNameResponse response = gson.fromJson(json, ModifySubDeviceNameResponse.class);
        // Both fields are set only when the inherited responseCode is zero and Body is present;
        // otherwise a fresh object keeps deviceId null and chanNum 0.
        if (responseCode != 0 || response.Body == null) {
            //error
        } else {
            //success
            deviceId = response.Body.DeviceId;
            chanNum = response.Body.ChanNum;
        }
    }
}
