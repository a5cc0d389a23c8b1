/*
 * Builds command 834 with an SSID, a Wi-Fi password and two ints, un_method and un_ap.
 */
package com.obravia.platform.device.ulife.request;

public class SetDevWifiInfoRequest extends UlifeDevRequest {
    public SetDevWifiInfoRequest(String deviceId, String a_ssid, String a_wifi_password, int un_method, int un_ap) {
        super(deviceId, 834);
        Param param = (Param) Body.DeviceParam;
        param.a_ssid = a_ssid;
        // The password is kept in plain form, and toJSON writes it as plain text into the request.
        param.a_wifi_password = a_wifi_password;
        param.un_method = un_method;
        param.un_ap = un_ap;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public String a_ssid;
        public String a_wifi_password;
        public int un_method;
        public int un_ap;
    }
}
