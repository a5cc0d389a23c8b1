/*
 * Builds a login message of type LoginCGSARequest whose plain Body, not a SessionBody, holds the
 * login id as UserName and the password.
 */
package com.obravia.platform.api.request;

/**
 * 用户登录请求类<br/>
 */
public class LoginRequest extends Request
{
    class Body
    {
        public String UserName;
        public String Password;
    }

    public LoginRequest(String loginId, String password)
    {
        super("LoginCGSARequest");

        Body body = new Body();
        body.UserName = loginId;
        body.Password = password;

        Body = body;
    }
}
