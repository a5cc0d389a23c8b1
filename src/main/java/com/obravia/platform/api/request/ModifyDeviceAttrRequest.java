/*
 * Names one attribute and its new value as free strings, alongside the user and the device, and
 * stores them in a Body in the inherited Body field; nothing here restricts which attribute names
 * are allowed.
 */
package com.obravia.platform.api.request;

/**
 * 修改设备的属性<br/>
 */
public class ModifyDeviceAttrRequest extends Request
{
    class Body extends SessionBody
    {
        public String UserName;
        public String DeviceId;
        public String AttrName;
        public String AttrValue;
    }

    public ModifyDeviceAttrRequest(String userName, String deviceId, String attrName, String attrValue)
    {
        super("ModifyDeviceAttrRequest");

        Body body = new Body();
        body.UserName = userName;
        body.DeviceId = deviceId;
        body.AttrName = attrName;
        body.AttrValue = attrValue;

        Body = body;
    }
}
