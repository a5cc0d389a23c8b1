/*
 * Builds a Body holding only the user name and stores it in the inherited Body field, under the
 * name AppGetSubDeviceListRequest.
 */
package com.obravia.platform.api.request;

/**
 * 获取子设备列表<br/>
 */
public class AppGetSubDeviceListRequest extends Request
{
    class Body extends SessionBody
    {
        public String UserName;
    }

    public AppGetSubDeviceListRequest(String userName)
    {
        super("AppGetSubDeviceListRequest");

        Body body = new Body();
        body.UserName = userName;

        Body = body;
    }
}
