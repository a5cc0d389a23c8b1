/*
 * Drives startup after the splash screen: the bs address reply and the saved version code decide
 * between the user guide and auto login. Auto login decrypts the stored credentials and calls
 * dataManager.login, or falls back to the login screen. A successful login saves the token and
 * opens the main screen, unless a push message asked for back play, in which case the device list
 * is fetched first and cloud playback starts. A failed login or device-list reply goes to the
 * login screen with its response code.
 */
package com.zaldefen.ulifeplus.ui.splash;

import android.text.TextUtils;

import com.obravia.platform.api.ServerConfig;
import com.obravia.platform.api.model.DeviceInfo;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.DeviceListRequest;
import com.obravia.platform.api.request2.LoginRequest2;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.entity.PushMessage;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.cloud.play.CloudPlayActivityCM;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.CryptoUtil;
import com.zaldefen.ulifeplus.util.PrefsUtil;

import java.util.List;

import ulife.zaldefen.com.loglib.AppLogger;

public class SplashPresenter extends BasePresenter<SplashContract.SplashView> {

  boolean bsAddressOk;
  protected boolean jumpToBackPlay = false;
  protected PushMessage pushMessage;

  public void requestBsAddress() {
    dataManager.getBsAddress();
  }

  @Override
  public void onResponse(ApiResult result) {

    ApiResult.Command apiType = result.getCommand();
    int code = result.getResponseCode();
    if (ApiResult.Command.appGetBSAddress == apiType) {
      handleBsAddressResult(code == 0);
    } else if (ApiResult.Command.login == apiType) {

      if (code == 0) {
        LoginRequest2 request = (LoginRequest2) result;
        PrefsUtil.put("loginToken", request.userToken);

        // Both values come from the splash intent's extras; when either is missing the main screen
        // opens directly.
        if (jumpToBackPlay && pushMessage != null) {

          dataManager.getDeviceList();
          return;
        }

        hideLoading();
        openActivityAndFinish(MainActivityCM.class);
      } else {
        hideLoading();
        view.goToLoginWithCode(code);
      }

    } else if (ApiResult.Command.getDeviceList == apiType) {

      // Device lists are handled only for the push back-play path, the one place this presenter
      // requests them.
      if (!jumpToBackPlay) return;
      if (pushMessage == null) return;
      if (code == 0) {
        DeviceListRequest deviceListRequest = (DeviceListRequest) result;
        List<DeviceInfo> list = deviceListRequest.getDeviceList();
        DeviceManager.getInstance().updateDevices(AppUtils.convertDevices(list));
        // The start offset is the push time in whole seconds plus 7, e.g. tsDisplay 120500 gives
        // 120 + 7 = 127.
        CloudPlayActivityCM.startPlay(
            activity, pushMessage.uid, pushMessage.channel, 2, 0, false, false,
            (pushMessage.tsDisplay / 1000L) + 7
        );
        activity.finish();
      } else {
        hideLoading();
        view.goToLoginWithCode(code);
      }
    }
  }

  @Override
  public void onDeviceResult(String uid, DevResult result) {

  }

  public void handleBsAddressResult(boolean ok) {
    int versionCode = AppUtils.getVersionCode(activity);
    int lastVersionCode = PrefsUtil.get(PrefsUtil.Keys.VERSION_CODE, -1);

    AppLogger.log("SplashPresenter", "versionCode=" + versionCode);
    AppLogger.log("SplashPresenter", "savedVersionCode=" + lastVersionCode);
    // Kept for onScanFailed, which logs in automatically only when the address request succeeded.
    bsAddressOk = ok;

    // a new or first installed version shows the user guide first
    if (versionCode != lastVersionCode) {
      view.goToUserGuide();
    } else {
      onScanFailed();
    }
  }

  public void onScanFailed() {

    String account = PrefsUtil.get(PrefsUtil.Keys.ACCOUNT, "");
    String password = PrefsUtil.get(PrefsUtil.Keys.PASSWORD, "");
    String loginTime = PrefsUtil.get(PrefsUtil.Keys.LOGIN_TIME, "");
    boolean rememberMe = PrefsUtil.get(PrefsUtil.Keys.REMEMBER_ME, false);
    PrefsUtil.get(PrefsUtil.Keys.URL_KEY, ServerConfig.getUrlKey());

    // Remember-me, a successful address request and a non-empty account, password and login time
    // are all required; if any one is missing, the login screen is shown instead.
    if (rememberMe && bsAddressOk
        && !TextUtils.isEmpty(account)
        && !TextUtils.isEmpty(password)
        && !TextUtils.isEmpty(loginTime)) {
      // stored credentials are encrypted with a key derived from the login time
      long time = Long.parseLong(loginTime);
      String key = CryptoUtil.generateKey(time);
      account = CryptoUtil.decrypt(account, key);
      password = CryptoUtil.decrypt(password, key);
      onScanSuccess();
      dataManager.login(account, password);
    } else {
      view.goToLogin();
    }
  }
}
