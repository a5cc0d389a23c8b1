/*
 * Holds the password screen's logic. initView picks the mode from the intent, submitStreamPsw
 * checks the fields and sends a set or modify command to the device, and onDeviceResult reacts to
 * that command's reply. The submitted password is kept in streamPsw until a successful reply
 * writes it to the local device record.
 */
package com.zaldefen.ulifeplus.ui.devadd.streampsw;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.util.ErrorMessages;

public class StreamPswPresenter extends BasePresenter<StreamPswContract.StreamPswView> {

  /**
   * Set just before a command is sent and read in the delayed success step.
   */
  protected String streamPsw;
  protected int streamPswType;

  @Override
  public void onDeviceResult(String deviceId, DevResult cmdResult) {
    // Replies for other devices are ignored.
    if (!TextUtils.equals(deviceId, this.deviceId)) {
      return;
    }
    DevResult.DevCmd devCmd = cmdResult.getDevCmd();
    String errorMsg = "";
    int resultStatusCode = cmdResult.getResponseCode();
    switch (devCmd) {
      case setStreamPsw:
       hideLoading();
        if (resultStatusCode == 0) {
          errorMsg = activity.getString(R.string.set_success);

          // After 1.5 seconds the local record gets the new password and the main screen opens;
          // this screen is not finished here.
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              // 更新本地保存的密码
              DeviceManager.getInstance().findDevice(deviceId).setStreamPsw(streamPsw);
              Intent intent = new Intent(activity, MainActivityCM.class);
              activity.startActivity(intent);
            }
          }, 1500);
        } else {
          errorMsg = ErrorMessages.getErrorMessage(resultStatusCode);
        }
        showToast(errorMsg);
        break;
      case modifyStreamPsw:

        hideLoading();
        if (resultStatusCode == 0) {
          errorMsg = activity.getString(R.string.modify_success);

          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              // 更新本地保存的密码
              DeviceManager.getInstance().findDevice(deviceId).setStreamPsw(streamPsw);
              activity.finish();
            }
          }, 1500);
        } else if (resultStatusCode == -1) {
          // A code of -1 on modify is reported as a wrong old password.
          errorMsg = activity.getString(R.string.old_psw_error);
        } else {
          errorMsg = ErrorMessages.getErrorMessage(resultStatusCode);
        }
        showToast(errorMsg);
        break;
      default:
        break;
    }
  }


  public void initView() {
    Intent intent = activity.getIntent();
    // A missing extra defaults to 1002, the modify mode; values other than 1001 and 1002 show
    // neither layout.
    streamPswType = intent.getIntExtra("TYPE_ST_PSW", 1002);
    if (1002 == streamPswType) {
      view.showModifyPswView();
    } else if (1001 == streamPswType) {
      view.showSetPswView();
    }
  }

  /**
   * 提交视频密码
   *
   * @param oldPsw    第一个输入框的密码
   * @param newPsw    第二个输入框的密码
   * @param repeatPsw 第三个输入框的密码
   */
  public void submitStreamPsw(String oldPsw, String newPsw, String repeatPsw) {
    if (1002 == streamPswType) {
      // Only the new password and its repeat must match; the old password is not compared here.
      if (TextUtils.equals(newPsw, repeatPsw)) {// 新密码是重复的就行了
          showLoading();
        streamPsw = newPsw;
        device.modifyStreamPsw(0, oldPsw, newPsw);
        return;
      }
    } else if (1001 == streamPswType) {
      // Set mode: the first two fields must match, and the third is ignored. For example, "abc"
      // and "abc" sends setStreamPsw(0, "abc"), while "abc" and "abd" falls through to the
      // mismatch toast.
      if (TextUtils.equals(oldPsw, newPsw)) {
          showLoading();
        streamPsw = oldPsw;
        device.setStreamPsw(0, oldPsw);
        return;
      }
    } else {
      // Unknown modes return without a toast.
      return;
    }
    showToast(activity.getString(R.string.psw_bu_yi_zhi));
  }

  @Override
  public void onResponse(ApiResult response) {
    if (response.getCommand() == response.getCommand()) {
        hideLoading();
    }
  }

}
