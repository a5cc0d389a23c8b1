/*
 * Inherits all behaviour from ForgetPwdActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.forgetpwd;

public class ForgetPwdActivityCM extends ForgetPwdActivity {
}
