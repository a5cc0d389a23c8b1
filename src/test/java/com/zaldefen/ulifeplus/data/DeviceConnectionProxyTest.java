/*
 * The ring test signs an account in on PlatformServer through PlatformModule, binds one camera and
 * lists it into DeviceManager. It then sets and reads back the ring through a
 * DeviceConnectionProxy keyed by the device's uid. Answers arrive as ApiResult on the module
 * callback and as DevResult on the proxy's listener. Both are kept in thread-safe lists that the
 * await helpers poll while idling the main looper. The zone test needs no server: it puts a bare
 * Device into DeviceManager and checks the zone that resetDevTime writes into DevParams.
 */
package com.zaldefen.ulifeplus.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.obravia.platform.api.callback.ResultCallback;
import com.obravia.platform.api.jni.PlatformServer;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.callback.DevConnListener;
import com.obravia.platform.device.model.DevParams;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetDevRingResult;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Device commands sent through DeviceConnectionProxy under the names the screens call. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConnectionProxyTest {

    private final List<ApiResult> apiResults = new CopyOnWriteArrayList<>();
    private final List<DevResult> devResults = new CopyOnWriteArrayList<>();

    /**
     * The check signals "not yet" by throwing AssertionError and is retried for up to 1000 passes.
     * The final call after the loop lets a check that still fails throw its AssertionError out of
     * the test.
     */
    private void idleUntil(Runnable check) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                check.run();
                return;
            } catch (AssertionError notYet) {
                // keep waiting
            }
        }
        check.run();
    }

    private ApiResult awaitApi(final ApiResult.Command command) throws InterruptedException {
        final ApiResult[] found = new ApiResult[1];
        idleUntil(() -> {
            // The loop overwrites found, so the last matching answer wins. apiResults is never
            // cleared, so any answer since the callback was added counts.
            for (ApiResult r : apiResults) {
                if (r.getCommand() == command) found[0] = r;
            }
            assertNotNull("no " + command, found[0]);
        });
        return found[0];
    }

    private DevResult await(final DevResult.DevCmd cmd) throws InterruptedException {
        // Clearing drops answers to commands awaited earlier, so each wait matches a newer result.
        devResults.clear();
        final DevResult[] found = new DevResult[1];
        idleUntil(() -> {
            for (DevResult r : devResults) {
                if (r.getDevCmd() == cmd) found[0] = r;
            }
            assertNotNull("no " + cmd, found[0]);
        });
        return found[0];
    }

    @Test
    public void aRingSetThroughTheProxyIsReadBackFromTheCamera() throws Exception {
        PlatformModule module = PlatformModule.getInstance();
        module.addCallback(new ResultCallback() {
            @Override
            public void onResponse(ApiResult response) {
                apiResults.add(response);
            }
        });
        module.getBsAddress();
        awaitApi(ApiResult.Command.appGetBSAddress);
        module.register(0, "proxy@example.com", "proxy1234", "", "", PlatformServer.get().newVerifyCode("proxy@example.com"));
        awaitApi(ApiResult.Command.regist);
        module.login("proxy@example.com", "proxy1234");
        assertEquals(0, awaitApi(ApiResult.Command.login).getResponseCode());
        // The test expects a netConnect answer after login, though nothing here requests it.
        awaitApi(ApiResult.Command.netConnect);
        module.bindSmartDevice("A99762101001", true, "Cam", 0);
        assertEquals(0, awaitApi(ApiResult.Command.bindSmartDevice).getResponseCode());
        module.getDeviceList();
        // Waits until the device-list request has put at least one device into the manager.
        idleUntil(() -> assertFalse(DeviceManager.getInstance().getDevices().isEmpty()));

        Device device = DeviceManager.getInstance().getDevices().get(0);
        DeviceConnectionProxy proxy = new DeviceConnectionProxy(device.deviceUid);
        proxy.registerListener(new DevConnListener() {
            @Override
            public void onDevResult(String deviceId, DevResult result) {
                devResults.add(result);
            }
        });

        // The value 3 is what must come back as getRingSrcNo; the first argument, 0, is passed the
        // same to both calls.
        proxy.setDevRing(0, 3);
        assertEquals(0, await(DevResult.DevCmd.setDevRing).getResponseCode());
        proxy.getDevRing(0);
        // The cast expects the getDevRing answer to be a GetDevRingResult; any other type throws
        // ClassCastException.
        GetDevRingResult ring = (GetDevRingResult) await(DevResult.DevCmd.getDevRing);
        assertNotNull(ring);
        assertEquals(3, ring.getRingSrcNo());
        proxy.release();
    }

    @After
    public void dropTheDevices() {
        // The connections belong to this test's application; the next test gets another one.
        for (Device device : DeviceManager.getInstance().getDevices()) {
            device.getConnection().disconnect();
        }
        // Cleared after disconnecting, so the next test starts with an empty device list.
        DeviceManager.getInstance().clearDevices();
    }

    @Test
    public void theClockIsSentWithTheZoneClampedToElevenHours() {
        // The default zone is JVM-wide, so it is restored in finally to keep it from leaking into
        // later tests.
        TimeZone saved = TimeZone.getDefault();
        try {
            // Etc zone signs are inverted, so this zone is 13 hours ahead of UTC; the test expects
            // 11 instead.
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-13"));
            Device device = new Device("ZONE1", "1100", null);
            // The device is put into the manager's list directly, with no platform round trip,
            // under the id the proxy is built with.
            DeviceManager.getInstance().getDevices().add(device);
            DevParams params = new DevParams();
            // Only the zone that resetDevTime writes into params is checked; the current time
            // passed in is not.
            new DeviceConnectionProxy("ZONE1").resetDevTime(0, System.currentTimeMillis(), params);
            assertEquals(11, params.timeZone);
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
