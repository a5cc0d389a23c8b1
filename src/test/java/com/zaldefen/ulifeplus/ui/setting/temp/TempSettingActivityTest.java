package com.zaldefen.ulifeplus.ui.setting.temp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.obravia.platform.api.PlatformConfig;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The temperature alarm screen reads the stand-in camera's limits and saves a change. */
@RunWith(RobolectricTestRunner.class)
public class TempSettingActivityTest {
    private static final String ID = "A99762101001";

    private TempSettingActivityCM open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TempSettingActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", ID);
        ActivityController<TempSettingActivityCM> c = Robolectric.buildActivity(TempSettingActivityCM.class, intent);
        return c.setup().get();
    }

    private static void waitFor(TextView view, String text) throws InterruptedException {
        for (int i = 0; i < 500 && !view.getText().toString().equals(text); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(text, view.getText().toString());
    }

    @Test
    public void readsTheLimitsAndSavesAChangeThatReadsBack() throws Exception {
        PlatformConfig.init(RuntimeEnvironment.getApplication(), 1, 0, 0, 0, true);
        Device device = new Device(ID, "1100", null);
        device.setStreamPsw("123456");
        DeviceManager.getInstance().updateDevices(new ArrayList<>(Collections.singletonList(device)));
        device.getConnection().setReady(true);
        device.getConnection().connect(0);
        for (int i = 0; i < 500 && !device.getConnection().isConnected(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        TempSettingActivityCM a = open();
        String c = a.getString(R.string.temp_setting_centigrade);
        waitFor((TextView) a.findViewById(R.id.tv_currentUpperLimit), "50" + c);
        waitFor((TextView) a.findViewById(R.id.tv_currentLowerLimit), "-10" + c);

        a.findViewById(R.id.right_text).performClick(); // edit
        a.showSummary("40" + c, "0" + c);
        a.findViewById(R.id.right_text).performClick(); // save
        ShadowLooper.idleMainLooper();

        TempSettingActivityCM again = open();
        waitFor((TextView) again.findViewById(R.id.tv_currentUpperLimit), "40" + c);
        waitFor((TextView) again.findViewById(R.id.tv_currentLowerLimit), "0" + c);
    }
}
