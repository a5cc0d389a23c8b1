/*
 * Takes any number of device ids; the varargs array is stored without copying, and a call with no
 * ids stores an empty array.
 */
package com.obravia.platform.api.request;

/**
 * 获取设备输入口状态<br/>
 */
public class GetPinPortStatusRequest extends Request
{
    class Body extends SessionBody
    {
        public String[] DeviceIdList;
    }

    public GetPinPortStatusRequest(String... deviceIds)
    {
        super("GetPinPortStatusRequest");

        Body body = new Body();
        body.DeviceIdList = deviceIds;

        Body = body;
    }
}
