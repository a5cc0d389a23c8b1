/*
 * Login screen variant with its own layout and an extra button that switches the server mode,
 * changes the app locale to match and restarts from the splash screen. initData runs the parent
 * setup first. It then finds the button by id, because the button is not bound through the
 * annotations. It labels or hides the button from AppManager.isChinese and
 * ServerConfig.serverMode, and installs the click handler.
 */
package com.zaldefen.ulifeplus.ui.login;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.obravia.platform.api.ServerConfig;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.ui.splash.SplashActivityCM;
import com.zaldefen.ulifeplus.util.AppManager;
import com.zaldefen.ulifeplus.util.LanguageUtils;
import com.zaldefen.ulifeplus.util.PrefsUtil;

import java.util.Locale;

public class LoginActivityCM extends LoginActivity {

    /**
     * Looked up in initData, after the parent setup has run.
     */
    Button btnChangeServer;
    boolean overseas;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_goscomm;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        btnChangeServer = (Button) findViewById(R.id.btn_change_server);
        AppManager.getInstance();
        // Read once here; the click handler uses this cached value.
        overseas = AppManager.isChinese;
        // When overseas is false the button is hidden, though its click handler is still attached
        // below.
        if (!overseas) {
            btnChangeServer.setVisibility(View.GONE);
        } else {
            // Mode 102 is labelled overseas_login and mode 101 domestic_login; for any other mode
            // the layout's text stays.
            if (ServerConfig.serverMode == 100) {
                btnChangeServer.setText(overseas ? R.string.overseas_login : R.string.domestic_login);
            } else if (ServerConfig.serverMode == 102) {
                btnChangeServer.setText(R.string.overseas_login);
            } else if (ServerConfig.serverMode == 101) {
                btnChangeServer.setText(R.string.domestic_login);
            }
        }
        btnChangeServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Resources res = getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                conf.locale = null;


                // Each click switches the mode and saves it under SP_SERVER_TYPE: 101 becomes 102
                // with Chinese, 102 becomes 101 with English, and 100 becomes 101 with English
                // when overseas is true, or 102 with Chinese otherwise.
                if (ServerConfig.serverMode == 100) {
                    ServerConfig.serverMode = overseas ? 101 : 102;
                    PrefsUtil.put("SP_SERVER_TYPE", ServerConfig.serverMode);
                    conf.locale = overseas ? Locale.ENGLISH : Locale.CHINESE;
                } else if (ServerConfig.serverMode == 102) {
                    ServerConfig.serverMode = 101;
                    PrefsUtil.put("SP_SERVER_TYPE", ServerConfig.serverMode);
                    conf.locale = Locale.ENGLISH;

                } else if (ServerConfig.serverMode == 101) {
                    ServerConfig.serverMode = 102;
                    PrefsUtil.put("SP_SERVER_TYPE", ServerConfig.serverMode);
                    conf.locale = Locale.CHINESE;
                }

                // Applies the chosen locale to the app resources and records the matching language
                // name in AppManager.
                res.updateConfiguration(conf, dm);
                AppManager.getInstance().name = LanguageUtils.getLanguage(conf.locale);
                // Clearing the flag makes the presenter's doLogin request the server address again
                // before the next login.
                PlatformModule.bsAddressReady = false;
                Intent intent = new Intent(LoginActivityCM.this, SplashActivityCM.class);
                // Starting a new task and clearing the old one drops this screen and all others,
                // so the app restarts from the splash screen under the new mode and locale.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }
}
