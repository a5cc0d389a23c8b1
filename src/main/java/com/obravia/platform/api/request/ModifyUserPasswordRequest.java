/*
 * Puts the user name, old password and new password into a Body in the inherited Body field; the
 * strings are stored as given, with no checking here.
 */
package com.obravia.platform.api.request;

/**
 * 修改用户密码<br/>
 */
public class ModifyUserPasswordRequest extends Request
{
    class Body extends SessionBody
    {
        public String UserName;
        public String OldPassword;
        public String NewPassword;
    }

    public ModifyUserPasswordRequest(String userName, String oldPassword, String newPassword)
    {
        super("ModifyUserPasswordRequest");

        Body body = new Body();
        body.UserName = userName;
        body.OldPassword = oldPassword;
        body.NewPassword = newPassword;

        Body = body;
    }
}
