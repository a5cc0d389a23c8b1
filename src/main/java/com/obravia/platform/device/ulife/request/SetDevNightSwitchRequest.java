/*
 * Builds command 1542 with un_channel, un_night_auto and un_day_night, keeping the channel in its
 * own Param field rather than the shared Integer channel.
 */
package com.obravia.platform.device.ulife.request;

public class SetDevNightSwitchRequest extends UlifeDevRequest {
    public SetDevNightSwitchRequest(String deviceId, int un_channel, int un_night_auto, int un_day_night) {
        super(deviceId, 1542);
        Param param = (Param) Body.DeviceParam;
        // So the shared channel stays null and Gson leaves it out.
        param.un_channel = un_channel;
        param.un_night_auto = un_night_auto;
        param.un_day_night = un_day_night;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_channel;
        public int un_night_auto;
        public int un_day_night;
    }
}
