/*
 * Builds command 1540 with one un_led_switch value, the only field it adds to the shared CMDType.
 */
package com.obravia.platform.device.ulife.request;

public class SetDevLedSwitchRequest extends UlifeDevRequest {
    public SetDevLedSwitchRequest(String deviceId, int un_led_switch) {
        super(deviceId, 1540);
        Param param = (Param) Body.DeviceParam;
        // Sent unchanged; no value is rejected here.
        param.un_led_switch = un_led_switch;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_led_switch;
    }
}
