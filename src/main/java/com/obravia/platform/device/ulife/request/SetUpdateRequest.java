/*
 * Builds command 1104 with a_update_url and un_file_size; CancelUpdateRequest sends the same
 * fields as 1106.
 */
package com.obravia.platform.device.ulife.request;

public class SetUpdateRequest extends UlifeDevRequest {
    public SetUpdateRequest(String deviceId, String a_update_url, int un_file_size) {
        super(deviceId, 1104);
        Param param = (Param) Body.DeviceParam;
        param.a_update_url = a_update_url;
        // un_file_size is an int, so a size above Integer.MAX_VALUE can't be passed.
        param.un_file_size = un_file_size;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public String a_update_url;
        public int un_file_size;
    }
}
