/*
 * Builds command 995 from a millisecond UTC time and the timeZone of a DevParams.
 */
package com.obravia.platform.device.ulife.request;

import com.obravia.platform.device.model.DevParams;

public class ResetDevTimeRequest extends UlifeDevRequest {
    /** Sets the device clock to utcMillis (sent in seconds) with the zone settings of params. */
    public ResetDevTimeRequest(String deviceId, long utcMillis, DevParams params) {
        super(deviceId, 995);
        Param param = (Param) Body.DeviceParam;
        // Integer division drops leftover milliseconds, so 1999 ms becomes 1 s.
        param.un_utc_time = utcMillis / 1000;
        // params must not be null, since its timeZone is read here.
        param.un_time_zone = params.timeZone;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public long un_utc_time;
        public int un_time_zone;
    }
}
