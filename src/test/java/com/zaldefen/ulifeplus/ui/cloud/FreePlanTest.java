/*
 * Shows that picking the free plan and confirming on the payment screen ends in the success toast.
 * The server must then report a service for the camera. The test reuses CloudPlanPayTest's plans()
 * to open the plan screen and its serviceCode() to ask the server directly.
 */
package com.zaldefen.ulifeplus.ui.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;
import com.zaldefen.ulifeplus.data.cloud.CloudServer;
import com.zaldefen.ulifeplus.ui.cloud.pay.CloudPackageActivityCM;
import com.zaldefen.ulifeplus.ui.cloud.pay.PayActivityCM;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The free plan starts a cloud service for the camera. */
@RunWith(RobolectricTestRunner.class)
public class FreePlanTest {
    /**
     * Set in the test and stopped in stop().
     */
    private CloudServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void freePlanStartsAService() throws Exception {
        server = CloudServer.start(0);
        CloudPackageActivityCM plans = CloudPlanPayTest.plans(server, "s11free@test.com");
        View free = plans.findViewById(R.id.btn_free);
        // The free button is hidden until the plans have loaded, so the test waits for it to
        // become visible.
        assertTrue(Screens.idleUntil(() -> free.getVisibility() == View.VISIBLE));
        free.performClick();
        Intent next = Screens.next(plans);
        // The free plan goes through the same payment screen as a paid plan.
        assertEquals(PayActivityCM.class.getName(), next.getComponent().getClassName());
        PayActivityCM pay = Screens.open(PayActivityCM.class, next);
        pay.findViewById(R.id.btn_pay).performClick();
        assertTrue(Screens.idleUntil(() -> pay.getString(R.string.pay_success).equals(ShadowToast.getTextOfLatestToast())));
        // Code 0 means the server now holds a service for the camera.
        assertEquals(0, CloudPlanPayTest.serviceCode(server));
    }
}
