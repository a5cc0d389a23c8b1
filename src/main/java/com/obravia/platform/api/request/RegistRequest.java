/*
 * Builds a registration message by copying all eight arguments unchanged into a plain Body, not a
 * SessionBody, and storing it in the inherited field; phone and email map to PhoneNumber and
 * EmailAddr.
 */
package com.obravia.platform.api.request;

/**
 * 注册请求类<br/>
 */
public class RegistRequest extends Request
{
    class Body
    {
        public int UserType;
        public int RegisterWay;
        public String UserName;
        public String Password;
        public String PhoneNumber;
        public String EmailAddr;
        public String AreaId;
        public String VerifyCode;
    }

    public RegistRequest(int userType, int registerWay, String userName, String password, String phone, String email, String areaId, String verifyCode)
    {
        // The message type sent is UserRegisterRequest, not the class name.
        super("UserRegisterRequest");

        Body body = new Body();
        body.UserType = userType;
        body.RegisterWay = registerWay;
        body.UserName = userName;
        body.Password = password;
        body.PhoneNumber = phone;
        body.EmailAddr = email;
        body.AreaId = areaId;
        body.VerifyCode = verifyCode;

        Body = body;
    }
}
