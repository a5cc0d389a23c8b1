/*
 * Reads a record stream control answer. parserJson stores ctrl_type and result from the parameter
 * object, and getRecCtrType and getResultCode return them.
 */
package com.obravia.platform.device.result;

import com.google.gson.JsonObject;

public class RecStreamCtrlResult extends DevResult {
    protected int recCtrType;
    protected int resultCode;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        if (p == null) return;
        recCtrType = DevJson.i(p, "ctrl_type");
        // This code comes from the JSON body and is separate from the inherited responseCode; both
        // stay 0 if there is no parameter object.
        resultCode = DevJson.i(p, "result");
    }

    public int getRecCtrType() {
        return recCtrType;
    }

    public int getResultCode() {
        return resultCode;
    }

    public RecStreamCtrlResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.recStreamCtrl, eventType, responseCode, json);
    }
}
