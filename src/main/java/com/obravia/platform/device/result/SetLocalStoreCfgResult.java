/*
 * Turns a local store configuration reply into a Response holding c_type and utctime, both read
 * from the parameter object; getResponse returns it.
 */
package com.obravia.platform.device.result;

import com.google.gson.JsonObject;

public class SetLocalStoreCfgResult extends DevResult {
    protected Response response;

    /** The answer to a TF-card record playback request: which record type and from which time. */
    public static class Response {
        public int c_type;
        public int utctime;
    }

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        // If there is no parameter object, response stays null, so getResponse returns null.
        if (p == null) return;
        // A new Response is built on each parse, but its public fields can still be changed by
        // anyone holding it.
        response = new Response();
        response.c_type = DevJson.i(p, "c_type");
        response.utctime = DevJson.i(p, "utctime");
    }

    public Response getResponse() {
        return response;
    }

    public SetLocalStoreCfgResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.setLocalStoreCfg, eventType, responseCode, json);
    }
}
