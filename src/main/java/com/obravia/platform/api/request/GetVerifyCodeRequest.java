/*
 * Builds the GetVerifyCodeRequest message by copying its four arguments unchanged into a Body
 * stored in the inherited field; this Body does not extend SessionBody, unlike AddSceneTaskRequest
 * and GetMsgRequest.
 */
package com.obravia.platform.api.request;

/**
 * 获取验证码<br/>
 */
public class GetVerifyCodeRequest extends Request
{
    public GetVerifyCodeRequest(int findPasswordType, String userInfo, int verifyWay, int userType)
    {
        super("GetVerifyCodeRequest");

        Body body = new Body();
        body.FindPasswordType = findPasswordType;
        body.UserInfo = userInfo;
        body.VerifyWay = verifyWay;
        body.UserType = userType;

        Body = body;
    }

    class Body
    {
        public int FindPasswordType;
        public String UserInfo;
        public int VerifyWay;
        public int UserType;
    }
}
