/*
 * Adds the demo NVR setup to the experience list's initData, running it after the parent's own
 * setup.
 */
package com.zaldefen.ulifeplus.ui.main;

import android.os.Bundle;

import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.ui.nvr.experience.NvrFourExpActivity;

/**
 * The experience list the app opens. It also builds the demo NVR that the NVR demo plays and
 * connects it; onDevResult then creates its channels and brings it online.
 */
public class ExperienceActivityCM extends ExperienceActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The device lives in a static field, so it is built only once and kept between openings.
        // The listener, the ready flag and the connect call still run every time initData does.
        if (NvrFourExpActivity.device == null) {
            NvrFourExpActivity.device = new Device("Z99C6100CAD9N9SRDMXL891M222A");
            NvrFourExpActivity.device.deviceName = "NVR";
            NvrFourExpActivity.device.deviceType = 2;
        }
        NvrFourExpActivity.device.getConnection().addConnListener(this);
        NvrFourExpActivity.device.getConnection().setReady(true);
        NvrFourExpActivity.device.getConnection().connect(0);
    }
}
