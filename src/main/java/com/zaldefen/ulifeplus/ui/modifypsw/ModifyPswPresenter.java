/*
 * Checks password-change input, sends it through the data manager, and reacts to the server reply.
 * The activity calls checkOldPassword on focus loss and submitPasswordChange on save. onResponse
 * handles only the password-change command: it shows success and logs out, or it shows the mapped
 * error.
 */
package com.zaldefen.ulifeplus.ui.modifypsw;

import android.text.TextUtils;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.RegexUtil;

public class ModifyPswPresenter extends BasePresenter<Object> {

    @Override
    public void onDevResult(String s, DevResult devResult) {

    }

    @Override
    public void onResponse(ApiResult result) {
        ApiResult.Command cmd = result.getCommand();
        int responseCode = result.getResponseCode();
        // Other commands are ignored, and their loading state is left as it is.
        if (ApiResult.Command.modifyUserPassword == cmd) {//修改用户密码
            hideLoading();
            if (responseCode == 0) {
                showToast(activity.getString(R.string.modify_success));
                // A success logs the user out right after the toast.
                dataManager.logout(activity,false);
            } else {
                showToast(ErrorMessages.getErrorMessage(responseCode));
            }
        }


    }

    public void submitPasswordChange(String oldPsw, String newPsw, String newPswAgain) {
        //检查数据是否正确
        if ( validatePasswordInput(oldPsw , newPsw , newPswAgain) ) {
            showLoading();
            // Loading is shown only when validation passes, so rejected input leaves no spinner.
            dataManager.updatePassword(oldPsw, newPsw);
        }
    }

    public boolean checkOldPassword(String oldPsw) {

        // Compared with the password held in the app's user info, not checked with the server.
        String password = UlifeplusApp.instance.userInfo.psw;

        if (!TextUtils.equals(password, oldPsw)) {
            return false;
        }
        return true;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which alone is toasted: old
     * password match, then non-empty old and new passwords, then repeat match, then length from 8
     * to 16, then format.
     */
    public boolean validatePasswordInput(String oldPsw, String newPsw, String newPswAgain) {
        String password = UlifeplusApp.instance.userInfo.psw;

        String errorMessage;

        boolean result;
        if (!TextUtils.equals(password, oldPsw)) {
            errorMessage = activity.getString(R.string.old_psw_error);//原密码输入错误
            result = false;
        }
        else if (TextUtils.isEmpty(oldPsw) || TextUtils.isEmpty(newPsw)) {
            errorMessage = activity.getString(R.string.psw_is_empty);//密码为空
            result = false;
        }
        else if (TextUtils.equals(newPsw, newPswAgain)) {
            if (newPsw.length() < 8 ){
                errorMessage = activity.getString(R.string.psw_is_short); //密码长度不足8个字符
                result = false;
            }else if (newPsw.length()> 16){
                errorMessage = activity.getString(R.string.psw_is_long); //长度超过16位
                result = false;
            }else if(!RegexUtil.matches("^([a-z]+|[A-Z]+|[0-9]+)$", newPsw) && RegexUtil.matches("^[A-Za-z0-9]{8,16}$", newPsw)){//8-16个字符，包含字母和数字
                // Reached only for letters and digits not drawn from a single class. For example
                // "abc12345" passes, "abcdefgh" and "12345678" fail the first pattern, and
                // "abc_1234" fails the second. "abcDEFGH" mixes cases, so it also passes.
                result = true;
                errorMessage = null;
            }else {
                errorMessage = activity.getString(R.string.password_format_error_tip);//密码必须为8-16位字母和数字组合
                result = false;
            }
        }
        else {
            errorMessage = activity.getString(R.string.psw_bu_yi_zhi);//两次密码输入不一致
            result = false;
        }

        if (errorMessage != null)
            showToast(errorMessage);

        return result;
    }


}
