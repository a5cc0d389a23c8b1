/*
 * Runs the base setup, then requests location permission; AddDevActivity.start launches this
 * class.
 */
package com.zaldefen.ulifeplus.ui.devadd.addap;

import android.os.Bundle;

import com.zaldefen.ulifeplus.util.PermissionUtils;

public class AddDevActivityCM extends AddDevActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        PermissionUtils.requestLocationPermission(this);
    }
}
