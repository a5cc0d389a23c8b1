/*
 * Puts the account name, password and server types into a Body and stores it in the inherited Body
 * field.
 */
package com.obravia.platform.api.request;

/**
 * 获取BS服务器地址<br/>
 */
public class AppGetBSAddressRequest extends Request
{
    class Body extends SessionBody
    {
        public String UserName;
        public String Password;
        public int[] ServerType;
    }

    public AppGetBSAddressRequest(String userName, String password, int[] serverTypes)
    {
        super("AppGetBSAddressRequest");

        Body body = new Body();
        body.UserName = userName;
        body.Password = password;
        // The caller's array is stored as is, not copied, so later changes to it alter this
        // request.
        body.ServerType = serverTypes;

        Body = body;
    }
}
