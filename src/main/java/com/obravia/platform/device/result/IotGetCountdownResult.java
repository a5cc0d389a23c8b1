/*
 * Reads a socket's countdown from a device reply into the public fields pinPort, taken from
 * un_socket, and time, taken from un_countdown.
 */
package com.obravia.platform.device.result;

import com.google.gson.JsonObject;

public class IotGetCountdownResult extends DevResult {
    public int pinPort;
    public int time;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        // If the reply has no parameter object, both fields stay 0.
        if (p == null) return;
        pinPort = DevJson.i(p, "un_socket");
        time = DevJson.i(p, "un_countdown");
    }

    public IotGetCountdownResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.iotGetCountdown, eventType, responseCode, json);
    }
}
