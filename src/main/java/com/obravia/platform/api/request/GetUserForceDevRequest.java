/*
 * Stores a Body holding only the user name in the inherited Body field, under the name
 * GetUserForceDevRequest.
 */
package com.obravia.platform.api.request;

/**
 * 获取强制绑定设备信息<br/>
 */
public class GetUserForceDevRequest extends Request
{
    class Body extends SessionBody
    {
        public String UserName;
    }

    public GetUserForceDevRequest(String userName)
    {
        super("GetUserForceDevRequest");

        Body body = new Body();
        body.UserName = userName;

        Body = body;
    }
}
