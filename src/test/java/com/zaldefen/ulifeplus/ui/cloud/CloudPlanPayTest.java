package com.zaldefen.ulifeplus.ui.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;
import com.zaldefen.ulifeplus.data.cloud.CloudModule;
import com.zaldefen.ulifeplus.data.cloud.CloudServer;
import com.zaldefen.ulifeplus.ui.cloud.pay.CloudPackageActivityCM;
import com.zaldefen.ulifeplus.ui.cloud.pay.PayActivityCM;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The cloud plans are listed and an order for one is made; paying answers unpaid and no service starts. */
@RunWith(RobolectricTestRunner.class)
public class CloudPlanPayTest {
    static final String ID = "A99762101001";
    private CloudServer server;

    /** Starts the cloud stand-in (on a free port the app is pointed at) and opens the plans of the camera. */
    static CloudPackageActivityCM plans(CloudServer server, String user) {
        CloudModule.setServerUrl(server.getUrl());
        Screens.logIn(user, "cloud1234", ID);
        CloudPackageActivityCM plans = Screens.open(CloudPackageActivityCM.class,
                new Intent(RuntimeEnvironment.getApplication(), CloudPackageActivityCM.class).putExtra("EXTRA_DEVICE_ID", ID));
        return plans;
    }

    /** The server's answer code for the camera's cloud services (0 when it has one). */
    static int serviceCode(CloudServer server) throws Exception {
        Request request = new Request.Builder().url(server.getUrl() + "service/list")
                .post(new FormBody.Builder().add("deviceId", ID).build()).build();
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string()).getInt("code");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void plansAreListedAndAnOrderStaysUnpaid() throws Exception {
        server = CloudServer.start(0);
        CloudPackageActivityCM plans = plans(server, "s11pay@test.com");
        LinearLayout list = plans.findViewById(R.id.ll_package);
        assertTrue(Screens.idleUntil(() -> list.getChildCount() == 3));

        plans.findViewById(R.id.btn_pay).performClick();
        Intent next = Screens.next(plans);
        assertEquals(PayActivityCM.class.getName(), next.getComponent().getClassName());
        PayActivityCM pay = Screens.open(PayActivityCM.class, next);
        pay.findViewById(R.id.btn_pay).performClick();
        // the order is made and asked after until the app gives up: it stays unpaid
        Screens.idleUntil(() -> false);
        assertNotEquals(pay.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1204, serviceCode(server));
    }
}
