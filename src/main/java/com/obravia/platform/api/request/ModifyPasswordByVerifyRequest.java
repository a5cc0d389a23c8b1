/*
 * Carries a find-password type code, the UserInfo string, the new password and the verification
 * code; all four are copied unchecked into a Body stored in the inherited Body field.
 */
package com.obravia.platform.api.request;

/**
 * 通过验证码修改密码<br/>
 */
public class ModifyPasswordByVerifyRequest extends Request
{
    class Body extends SessionBody
    {
        public int FindPasswordType;
        public String UserInfo;
        public String NewPassword;
        public String VerifyCode;
    }

    public ModifyPasswordByVerifyRequest(int findPasswordType, String userInfo, String newPassword, String verifyCode)
    {
        super("ModifyPasswordByVerifyRequest");

        Body body = new Body();
        body.FindPasswordType = findPasswordType;
        body.UserInfo = userInfo;
        body.NewPassword = newPassword;
        body.VerifyCode = verifyCode;

        Body = body;
    }
}
