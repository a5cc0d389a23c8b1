/*
 * Splash variant that sets the app's initialized flag from the server mode before the base setup
 * runs. It skips the user guide by going straight to the presenter's auto-login check and hands a
 * failed login's code to the login screen as EXTRA_CODE.
 */
package com.zaldefen.ulifeplus.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import com.obravia.platform.api.ServerConfig;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.ui.login.LoginActivityCM;
import com.zaldefen.ulifeplus.util.AppManager;

public class SplashActivityCM extends SplashActivity {

  @Override protected int getLayoutId() {
    return super.getLayoutId();
  }

  @Override protected void initData(Bundle savedInstanceState) {
    // Mode 100 follows AppManager's isChinese, 101 forces false and 102 forces true, and any other
    // mode keeps the current value; the flag decides whether sign-up accepts phone numbers.
    if (ServerConfig.serverMode == 100) {
      UlifeplusApp.instance.initialized =  AppManager.getInstance().isChinese;
    }else if (ServerConfig.serverMode == 101) {
      UlifeplusApp.instance.initialized =  false;
    } else if(ServerConfig.serverMode == 102){
      UlifeplusApp.instance.initialized =  true;
    }
    super.initData(savedInstanceState);
  }

  @Override public void goToUserGuide() {
    presenter.onScanFailed();
  }

  @Override public void goToLoginWithCode(int code) {
    Intent intent = new Intent(this, LoginActivityCM.class);
    intent.putExtra("EXTRA_CODE", code);
    startActivity(intent);
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    finish();
  }
}
