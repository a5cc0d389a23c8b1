/*
 * Passes the name GetUserDeviceListRequest, not the class name, with a Body holding only the user
 * name.
 */
package com.obravia.platform.api.request;

/**
 * 获取绑定的设备列表<br/>
 */
public class GetDeviceListRequest extends Request
{
    class Body extends SessionBody
    {
        public String UserName;
    }

    public GetDeviceListRequest(String userName)
    {
        super("GetUserDeviceListRequest");

        Body body = new Body();
        body.UserName = userName;

        Body = body;
    }
}
