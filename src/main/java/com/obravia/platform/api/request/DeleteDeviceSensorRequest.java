package com.obravia.platform.api.request;

/**
 * 删除扩展设备<br/>
 */
public class DeleteDeviceSensorRequest extends Request
{
    class Body extends SessionBody
    {
        public String UserName;
        public String Path;
    }

    public DeleteDeviceSensorRequest(String userName, String path)
    {
        super("DeleteDeviceSensorRequest");

        Body body = new Body();
        body.UserName = userName;
        body.Path = path;

        Body = body;
    }
}
