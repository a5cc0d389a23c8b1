/*
 * Checks CloudModule's requests as PlatformModule sends them: listing plans, creating an order, a
 * payment attempt that is refused, and querying the order afterwards. Each test starts its own
 * CloudServer, points CloudModule at it and adds one callback to the PlatformModule singleton.
 * After the test the callback is removed and the server is stopped. The callback keeps only the
 * newest answer of any command, and await() polls until that newest answer is the command wanted.
 * The last test builds request objects directly from JSON text to check how they read code-0
 * replies that carry no usable data.
 */
package com.zaldefen.ulifeplus.data.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.obravia.platform.api.callback.ResultCallback;
import com.obravia.platform.api.request2.ApiResult;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.data.cloud.entity.PackageInfo;
import com.zaldefen.ulifeplus.data.cloud.request.CloudSetMenuInfoRequest;
import com.zaldefen.ulifeplus.data.cloud.request.CreateOrderRequest;
import com.zaldefen.ulifeplus.data.cloud.request.PlanRequest;
import com.zaldefen.ulifeplus.data.cloud.request.QueryOrderRequest;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The cloud screens' requests, sent by PlatformModule through CloudModule to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CloudModuleTest {

    /**
     * This field is set in startServer and stopped in stopServer, so each test has a server of its
     * own.
     */
    private CloudServer server;
    private ApiResult last;
    /**
     * It takes every answer unfiltered, so a later answer for another command overwrites an
     * earlier one.
     */
    private final ResultCallback callback = new ResultCallback() {
        @Override
        public void onResponse(ApiResult response) {
            last = response;
        }
    };

    @Before
    public void startServer() throws Exception {
        server = CloudServer.start(0);
        // This is static and must be set before any cloud request is sent; the URL is read back
        // from the server rather than fixed.
        CloudModule.setServerUrl(server.getUrl());
        PlatformModule.getInstance().addCallback(callback);
    }

    @After
    public void stopServer() {
        // The callback is removed because PlatformModule is a singleton, and callbacks from
        // earlier tests would otherwise pile up on it.
        PlatformModule.getInstance().removeCallback(callback);
        server.stop();
    }

    /**
     * Polls up to 500 times at 10 ms, about 5 seconds. It returns once the latest answer has the
     * given command.
     */
    private ApiResult await(ApiResult.Command command) throws InterruptedException {
        // This clears any answer left over from the previous step, so that answer cannot satisfy
        // the new wait.
        last = null;
        for (int i = 0; i < 500 && (last == null || last.getCommand() != command); i++) {
            Thread.sleep(10);
            // A duration of 0 runs only the main-looper tasks that are already due.
            ShadowLooper.idleMainLooper(0, TimeUnit.MILLISECONDS);
        }
        assertNotNull("no " + command + " answer", last);
        return last;
    }

    @Test
    public void thePlanListComesFromTheCloudServer() throws Exception {
        PlatformModule.getInstance().refreshCloud();
        PlanRequest plans = (PlanRequest) await(ApiResult.Command.getPlan);
        assertEquals(0, plans.getResponseCode());
        List<PackageInfo> list = plans.getPackageInfos();
        // The server is expected to offer exactly three plans. The first one's id, price and
        // service life are compared as strings.
        assertEquals(3, list.size());
        assertEquals("plan-7-30", list.get(0).getPlanId());
        assertEquals("19.9", list.get(0).getPrice());
        assertEquals("30", list.get(0).getServiceLife());
    }

    @Test
    public void anOrderStaysUnpaidWhenPayPalPaysIt() throws Exception {
        // This sends createOrder for device DEV1, plan-7-30, the value "1" and the price 19.9.
        PlatformModule.getInstance().updateCloudInfo("DEV1", "plan-7-30", "1", "19.9");
        String orderNo = ((CreateOrderRequest) await(ApiResult.Command.createOrder)).orderNo;
        assertNotNull(orderNo);

        // deleteCloudRecord answers with the paypalServerPay command. Here it is given the order
        // number and the same price, and a non-zero code is expected.
        PlatformModule.getInstance().deleteCloudRecord("nonce", "19.9", orderNo);
        assertNotEquals(0, await(ApiResult.Command.paypalServerPay).getResponseCode());

        PlatformModule.getInstance().querySubscription(orderNo);
        // Once the payment is refused, querying the same order must report status "0".
        assertEquals("0", ((QueryOrderRequest) await(ApiResult.Command.queryOrder)).status);
    }

    /** Code-0 replies without usable data, read as CloudModule reads a 200 answer (the stand-in
     *  server always sends well-formed ones): plan times that are not numbers, an order without data. */
    @Test
    public void repliesWithoutUsableDataGiveNoPlanAndAnUnpaidOrder() {
        // These times are an empty string and two words, so none of them parses as a number, while
        // the code is still 0.
        String plan = "{\"code\":0,\"data\":[{\"deviceId\":\"DEV1\",\"planId\":\"plan-7-30\",\"status\":\"1\","
                + "\"startTime\":\"\",\"preinvalidTime\":\"soon\",\"dataExpiredTime\":\"later\",\"dateLife\":7}]}";
        // The null third argument is accepted. The result must be null, not a menu info object
        // with empty times.
        assertNull(new CloudSetMenuInfoRequest(200, plan, null).getCloudSetMenuInfo());

        // A code of 0 with no data is still read as code 0, but it must not give the status "1".
        QueryOrderRequest order = new QueryOrderRequest(200, "{\"code\":0}");
        assertEquals(0, order.getResponseCode());
        assertNotEquals("1", order.status);
    }
}
