/*
 * Sets an English locale on the presenter before base setup loads data, so day names come out in
 * English.
 */
package com.zaldefen.ulifeplus.ui.setting.light;

import android.os.Bundle;

import java.util.Locale;

public class SettingLightActivityCM extends SettingLightActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.setLocale(Locale.ENGLISH);
        super.initData(savedInstanceState);
    }
}
