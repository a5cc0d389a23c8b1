/*
 * Turns a motion-detection reply into a MotionDetectInfo. parserJson takes the parameter object
 * from the JSON and copies five keys into a new instance, and getDetectInfo returns that instance.
 */
package com.obravia.platform.device.result;

import com.google.gson.JsonObject;
import com.obravia.platform.device.model.MotionDetectInfo;

public class GetMotionDetectResult extends DevResult {
    protected MotionDetectInfo detectInfo;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        // With no parameter object, detectInfo stays null, so callers of getDetectInfo must check
        // for null.
        if (p == null) return;
        // A fresh instance is built on each parse, so fields from an earlier parse are never mixed
        // in.
        detectInfo = new MotionDetectInfo();
        detectInfo.enable = DevJson.i(p, "un_motion_switch");
        detectInfo.sensitivity = DevJson.i(p, "un_motion_timeout");
        detectInfo.mode = DevJson.i(p, "un_motion_mode");
        detectInfo.level = DevJson.i(p, "un_motion_level");
        detectInfo.areas = DevJson.bits(DevJson.i(p, "un_motion_area"), 16);
    }

    public MotionDetectInfo getDetectInfo() {
        return detectInfo;
    }

    public GetMotionDetectResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getMotionDetect, eventType, responseCode, json);
    }
}
