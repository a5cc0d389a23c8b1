/*
 * Converts a getMsg reply into MsgInfo models, one for each entry of Body.Msgs, which callers read
 * through getMsgs. Success is judged by the ResultCode inside the parsed JSON.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.model.MsgInfo;
import com.obravia.platform.api.response.GetMsgResponse;

import java.util.ArrayList;
import java.util.List;

public class MsgListRequest extends ApiResult {

    public List<MsgInfo> getMsgs() {
        return msgs;
    }

    protected List<MsgInfo> msgs;

    public MsgListRequest(int eventType, int result, String json) {
        super(Command.getMsg, eventType, result, json);
    }

    @Override
    protected void parseResponse(String json) {
        GetMsgResponse response = gson.fromJson(json, GetMsgResponse.class);
        if (response == null || response.ResultCode != 0) {
            //error
        } else {
            if (response.Body != null) {
                // The list is created as soon as Body exists, so a Body with no Msgs gives an
                // empty list, while a missing Body leaves msgs unassigned.
                msgs = new ArrayList<MsgInfo>();
                // The loop runs until the break finds i equal to the size; with 2 messages it
                // copies indices 0 and 1.
                for (int i = 0; response.Body.Msgs != null; i++) {
                    if (i >= response.Body.Msgs.size()) {
                        break;
                    }
                    MsgInfo msg = new MsgInfo();
                    GetMsgResponse.Msg m = response.Body.Msgs.get(i);
                    msg.msgId = m.MsgId;
                    msg.deviceId = m.DeviceId;
                    msg.stamp = m.Stamp;
                    msg.time = m.Time;
                    msg.type = m.Type;
                    msg.url = m.Url;
                    // Date comes from Body, not from the message, so every MsgInfo built from one
                    // reply carries the same date.
                    msg.date = response.Body.Date;
                    msgs.add(msg);
                }
            }
        }
    }

}
