/*
 * Lists a camera's cloud plans, picks one and tries to pay for it. Neither payment path may
 * succeed or start a service. plans() points CloudModule at a server, logs in and opens the plan
 * screen. serviceCode() asks the same server directly over HTTP whether the camera now has a
 * service. FreePlanTest reuses both helpers, and the tests share DeviceManager's static list, so
 * setUp clears it first.
 */
package com.zaldefen.ulifeplus.ui.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;

import com.obravia.platform.api.request2.ApiResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.Start;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.data.cloud.CloudModule;
import com.zaldefen.ulifeplus.data.cloud.CloudServer;
import com.zaldefen.ulifeplus.ui.cloud.pay.CloudPackageActivityCM;
import com.zaldefen.ulifeplus.ui.cloud.pay.PayActivityCM;
import com.zaldefen.ulifeplus.util.PrefsUtil;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The cloud plans are listed and an order for one is made; paying answers unpaid and no service starts. */
@RunWith(RobolectricTestRunner.class)
public class CloudPlanPayTest {
    static final String ID = "A99762101001";
    /**
     * Set in each test and stopped in stop().
     */
    private CloudServer server;

    /** Points the app at the cloud stand-in, logs in and opens the plans of the camera. */
    static CloudPackageActivityCM plans(CloudServer server, String user) {
        // The URL must be set before logging in and opening the screen, so the screen's cloud
        // requests reach this server.
        CloudModule.setServerUrl(server.getUrl());
        Screens.logIn(user, "cloud1234", ID);
        CloudPackageActivityCM plans = Screens.open(CloudPackageActivityCM.class,
                new Intent(RuntimeEnvironment.getApplication(), CloudPackageActivityCM.class).putExtra("EXTRA_DEVICE_ID", ID));
        return plans;
    }

    /** The server's answer code for the camera's cloud services (0 when it has one). */
    static int serviceCode(CloudServer server) throws Exception {
        // The service list is posted as a form with only the device id. This bypasses the app, so
        // what the server stored is read directly.
        Request request = new Request.Builder().url(server.getUrl() + "service/list")
                .post(new FormBody.Builder().add("deviceId", ID).build()).build();
        // The call is synchronous on the test thread and reads only the code field of the JSON
        // body.
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string()).getInt("code");
    }

    @Before
    public void setUp() {
        DeviceManager.getInstance().clearDevices(); // statics outlive each test's application
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void plansAreListedAndAnOrderStaysUnpaid() throws Exception {
        // Unlike the other tests, this one uses the server that Start brings up.
        server = Start.cloudServer(); // where the app's setting points, as the start brings it up
        CloudPackageActivityCM plans = plans(server, "s11pay@test.com");
        LinearLayout list = plans.findViewById(R.id.ll_package);
        // Three plan rows are expected, as CloudModuleTest also expects from the server.
        assertTrue(Screens.idleUntil(() -> list.getChildCount() == 3));

        plans.findViewById(R.id.btn_pay).performClick();
        Intent next = Screens.next(plans);
        // The pay button must lead to the payment screen.
        assertEquals(PayActivityCM.class.getName(), next.getComponent().getClassName());
        PayActivityCM pay = Screens.open(PayActivityCM.class, next);
        // PayPal, the channel shown outside China, asks for the PayPal token of the order
        Screens.await(PlatformModule.getInstance(), ApiResult.Command.getPaypalToken, () -> pay.findViewById(R.id.btn_pay).performClick());
        // the order is made and asked after until the app gives up: it stays unpaid
        Screens.idleUntil(() -> false);
        // No success toast may have appeared.
        assertNotEquals(pay.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        // The code must be 1204, not the 0 a camera with a service would give, so no service was
        // started.
        assertEquals(1204, serviceCode(server));
    }

    @Test
    public void alipayAsksForTheAlipayOrderAndStaysUnpaid() throws Exception {
        // A fresh server is started here, so this test does not depend on the state the first test
        // left.
        server = CloudServer.start(0);
        CloudPackageActivityCM plans = plans(server, "s17ali@test.com");
        // Set after the plan screen is open but before the payment screen is opened.
        PrefsUtil.put("SP_SERVER_TYPE", 102); // the China server, chosen on the login screen: Alipay and WeChat are offered
        assertTrue(Screens.idleUntil(() -> ((LinearLayout) plans.findViewById(R.id.ll_package)).getChildCount() == 3));
        plans.findViewById(R.id.btn_pay).performClick();
        PayActivityCM pay = Screens.open(PayActivityCM.class, Screens.next(plans));
        pay.findViewById(R.id.ll_zhifubao).performClick();
        ShadowLooper.idleMainLooper(); // the screen takes one tap at a time
        Screens.await(PlatformModule.getInstance(), ApiResult.Command.getAliOrderInfo, () -> pay.findViewById(R.id.btn_pay).performClick());
        // The payment must end with the failure toast, and the service check after it must still
        // answer 1204.
        assertTrue(Screens.idleUntil(() -> pay.getString(R.string.pay_failed).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1204, serviceCode(server));
    }
}
