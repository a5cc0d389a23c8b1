/*
 * Builds command 1007 with an audio switch and level, both copied unchanged into the Param.
 */
package com.obravia.platform.device.ulife.request;

public class SetAudioDetectRequest extends UlifeDevRequest {
    public SetAudioDetectRequest(String deviceId, int un_audio_switch, int un_audio_level) {
        super(deviceId, 1007);
        Param param = (Param) Body.DeviceParam;
        param.un_audio_switch = un_audio_switch;
        // int fields can't be null, so Gson writes both even when they are 0.
        param.un_audio_level = un_audio_level;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_audio_switch;
        public int un_audio_level;
    }
}
