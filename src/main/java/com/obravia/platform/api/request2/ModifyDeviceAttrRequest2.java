/*
 * Parses the reply to a modifyDeviceAttr command and keeps the device id the reply returns in
 * deviceId.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.response.ModifyDeviceAttrResponse;

public class ModifyDeviceAttrRequest2 extends ApiResult {
    protected String deviceId;

    public ModifyDeviceAttrRequest2(int eventType, int result, String json) {
        super(Command.modifyDeviceAttr, eventType, result, json);
    }

    @Override
    protected void parseResponse(String json) {
        ModifyDeviceAttrResponse response = gson.fromJson(json, ModifyDeviceAttrResponse.class);
        // Success here depends only on the reply and its Body being present, so deviceId is copied
        // whenever Body exists, whatever responseCode holds.
        if (response == null || response.Body == null) {
            //error
        } else {
            //success
            deviceId = response.Body.DeviceId;
        }
    }
}
