/*
 * Builds command 8196 for a socket, turning a list of day numbers into the bit mask un_week.
 */
package com.obravia.platform.device.ulife.request;

import java.util.List;

public class IotSetTimeingRequest extends UlifeDevRequest {
    /** days: 1..7 for the repeat days; a 0 in the list adds no day. */
    public IotSetTimeingRequest(String deviceId, int un_socket, int un_time, int un_action, List<Integer> days) {
        super(deviceId, 8196);
        Param param = (Param) Body.DeviceParam;
        param.un_socket = un_socket;
        param.un_time = un_time;
        param.un_action = un_action;
        for (int day : days) {
            // Day d sets bit d-1, so [1, 3, 7] gives 1 + 4 + 64 = 69; a repeated day sets the same
            // bit once, negatives are skipped, and a null list throws.
            if (day > 0) param.un_week |= 1 << (day - 1);
        }
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_socket;
        public int un_time;
        public int un_action;
        public int un_week;
    }
}
