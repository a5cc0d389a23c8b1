/*
 * Turns a getPinPortStatus reply into PinPortInfo models that hold a device id, a pin port and its
 * status. Success is judged by the ResultCode in the parsed JSON.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.model.PinPortInfo;
import com.obravia.platform.api.response.GetPinPortStatusResponse;

import java.util.ArrayList;
import java.util.List;

public class PinPortStatusRequest extends ApiResult {
    public List<PinPortInfo> pinPortList;

    public PinPortStatusRequest(int eventType, int result, String json) {
        super(Command.getPinPortStatus, eventType, result, json);
    }

    @Override
    protected void parseResponse(String json) {
        GetPinPortStatusResponse response = gson.fromJson(json, GetPinPortStatusResponse.class);
        if (response == null || response.ResultCode != 0) {
            //error
        } else {
            if (response.Body != null) {
                List<GetPinPortStatusResponse.Data> list = response.Body.PinPortList;
                // An empty or absent reply list leaves pinPortList unassigned, as a failure does,
                // so pinPortList alone cannot tell those cases apart; only a list with entries
                // produces a new ArrayList.
                if (list != null && list.size() > 0) {
                    pinPortList = new ArrayList<>();
                    for (GetPinPortStatusResponse.Data data: list) {
                        PinPortInfo ppi = new PinPortInfo();
                        ppi.deviceId = data.DeviceId;
                        ppi.pinPort = data.PinPort;
                        ppi.pinPortStatus = data.PinPortStatus;
                        pinPortList.add(ppi);
                    }
                }
            }
        }
    }

}
