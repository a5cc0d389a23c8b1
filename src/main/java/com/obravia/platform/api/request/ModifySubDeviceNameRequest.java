/*
 * Passes the name ModifyChanNameRequest and identifies the sub device only by channel number and
 * user name, with no device id in the Body.
 */
package com.obravia.platform.api.request;

/**
 * 修改子设备名称<br/>
 */
public class ModifySubDeviceNameRequest extends Request
{
    class Body extends SessionBody
    {
        public String UserName;
        public int ChanNum;
        public String ChanName;
    }

    public ModifySubDeviceNameRequest(String userName, int chanNum, String chanName)
    {
        super("ModifyChanNameRequest");

        Body body = new Body();
        body.UserName = userName;
        body.ChanNum = chanNum;
        body.ChanName = chanName;

        Body = body;
    }
}
