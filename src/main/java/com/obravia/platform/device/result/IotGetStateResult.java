/*
 * Reads a socket's on/off state. parserJson stores un_socket in pinPort and un_plug_switch in the
 * onOff field of a new SwitchState, both public.
 */
package com.obravia.platform.device.result;

import com.google.gson.JsonObject;
import com.obravia.platform.device.model.SwitchState;

public class IotGetStateResult extends DevResult {
    public int pinPort;
    public SwitchState switchState;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        // If there is no parameter object, pinPort stays 0 and switchState stays null.
        if (p == null) return;
        pinPort = DevJson.i(p, "un_socket");
        switchState = new SwitchState();
        switchState.onOff = DevJson.i(p, "un_plug_switch");
    }

    public IotGetStateResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.iotGetState, eventType, responseCode, json);
    }
}
