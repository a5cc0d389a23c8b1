/*
 * Shows each device's cloud service on the subscription list and opens a device's detail with its
 * purchase records. Only one of the two cameras is given the free plan, directly over HTTP through
 * freeService(), before logging in. The list's row order is not relied on: the test finds which
 * row holds the device with the service. CloudPlayTest also uses freeService() to set up its
 * camera.
 */
package com.zaldefen.ulifeplus.ui.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obravia.platform.device.jni.StandInCamera;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;
import com.zaldefen.ulifeplus.data.cloud.CloudModule;
import com.zaldefen.ulifeplus.data.cloud.CloudServer;
import com.zaldefen.ulifeplus.ui.cloud.subscription.CloudStatusListActivityCM;
import com.zaldefen.ulifeplus.ui.cloud.subscription.detail.CloudDetailActivityCM;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The subscription list shows each device's cloud service; a row opens its detail with the purchase records. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    static final String WITH = "A99762101001", WITHOUT = "A99762101002";
    /**
     * Set in the test and stopped in stop().
     */
    private CloudServer server;

    /** Gives the device the free plan on the cloud stand-in, as the free plan screens do. */
    static void freeService(CloudServer server, String deviceId) throws Exception {
        OkHttpClient http = new OkHttpClient();
        // The first call creates a free-7 order for the device and reads its number from
        // data.orderNo. This fails with a JSON exception if the reply has no data.
        String order = new JSONObject(http.newCall(new Request.Builder().url(server.getUrl() + "order/free")
                .post(new FormBody.Builder().add("deviceId", deviceId).add("planId", "free-7").build()).build())
                .execute().body().string()).getJSONObject("data").getString("orderNo");
        // The second call pays that order. Its body is not read, so the response is closed to
        // release the connection.
        http.newCall(new Request.Builder().url(server.getUrl() + "order/payFree")
                .post(new FormBody.Builder().add("orderNo", order).build()).build()).execute().close();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Reads a text from a row as laid out. The index is the row's position among the views shown,
     * not an adapter position.
     */
    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listAndDetailShowEachDevicesService() throws Exception {
        server = CloudServer.start(0);
        // The URL is set before logging in, so the list's requests reach this server.
        CloudModule.setServerUrl(server.getUrl());
        // The service must exist before the list is loaded, or both rows would show no service.
        freeService(server, WITH);
        StandInCamera.find(WITH).cap = StandInCamera.find(WITHOUT).cap = "01"; // both can store to the cloud
        Screens.logIn("s11sub@test.com", "cloud1234", WITH, WITHOUT);
        CloudStatusListActivityCM status = Screens.open(CloudStatusListActivityCM.class,
                new Intent(RuntimeEnvironment.getApplication(), CloudStatusListActivityCM.class));
        RecyclerView list = status.findViewById(R.id.recycler_view);
        // Exactly two rows are expected, one per device.
        assertTrue(Screens.idleUntil(() -> list.getChildCount() == 2));
        // The device name shown is compared with the id to learn which row is which, since the
        // order of the two rows is not fixed.
        int with = rowText(list, 0, R.id.tv_device_name).equals(WITH) ? 0 : 1;
        // The free plan's row must read "3" followed by the loop_record_notice text.
        assertEquals("3" + status.getString(R.string.loop_record_notice), rowText(list, with, R.id.tv_cloud_service_set_menu));
        assertEquals(status.getString(R.string.cloud_service_status_not_open), rowText(list, 1 - with, R.id.tv_cloud_service_set_menu));

        // Only the row with a service is opened.
        list.getChildAt(with).performClick();
        Intent next = Screens.next(status);
        assertEquals(CloudDetailActivityCM.class.getName(), next.getComponent().getClassName());
        CloudDetailActivityCM detail = Screens.open(CloudDetailActivityCM.class, next);
        RecyclerView records = detail.findViewById(R.id.recycler_view_purchase_record);
        // Exactly one purchase record is expected, the free order made in freeService().
        assertTrue(Screens.idleUntil(() -> records.getChildCount() == 1));
        assertEquals("3" + detail.getString(R.string.loop_record_notice), rowText(records, 0, R.id.tv_cloud_service_set_menu));
        // A device that already has a service must offer renewal in the detail view.
        assertEquals(status.getString(R.string.renew), ((TextView) detail.findViewById(R.id.tv_handle_cloud_service)).getText().toString());
    }
}
