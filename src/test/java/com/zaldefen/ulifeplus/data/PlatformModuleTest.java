/*
 * Runs the app's platform login path end to end under Robolectric: fetch the server address,
 * register an account, log in, bind a camera, then list the devices. Every request is
 * asynchronous, so one ResultCallback stores the answer only when its command matches the field
 * waitingFor, and await() polls that answer while pumping the main looper. Each step waits for its
 * own answer before the next one is sent, so the steps run strictly in order. The device list is
 * then checked three ways: the request's own list, DeviceManager's list, and the names PrefsUtil
 * keeps per device id.
 */
package com.zaldefen.ulifeplus.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.obravia.platform.api.callback.ResultCallback;
import com.obravia.platform.api.jni.PlatformServer;
import com.obravia.platform.api.model.DeviceInfo;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.DeviceListRequest;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.util.PrefsUtil;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Logging in and listing the devices through PlatformModule, against the platform stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlatformModuleTest {

    /** An account registered on the platform stand-in. */
    static final String USER = "demo@example.com";
    static final String PASSWORD = "demo1234";

    /**
     * Written by the callback and read by await() on the test thread; await() clears it before
     * each wait.
     */
    private ApiResult last;
    /**
     * The command await() is waiting for. It is volatile because the callback may read it on
     * another thread; answers for any other command are dropped.
     */
    private volatile ApiResult.Command waitingFor;

    /**
     * Waits for the answer to one command and returns it, or fails with the command named in the
     * message. Worked number: up to 1000 polls of 10 ms sleep plus 10 ms of looper time, so about
     * 10 to 20 seconds at most.
     */
    private ApiResult await(ApiResult.Command command) throws InterruptedException {
        last = null;
        // This must be set before the loop starts so the callback keeps the answer; the request
        // itself is already sent by then, and an answer that arrived earlier would have been
        // dropped.
        waitingFor = command;
        for (int i = 0; i < 1000 && (last == null || last.getCommand() != command); i++) {
            Thread.sleep(10);
            // Answers delivered through the main looper only arrive while it is idled, so sleeping
            // alone would never end the wait.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        // The callback only stores matching answers, so a non-null result here is always the
        // awaited command.
        assertNotNull("no " + command + " answer", last);
        return last;
    }

    @Test
    public void aLoginListsTheAccountsDevicesInTheDeviceManager() throws Exception {
        PlatformModule module = PlatformModule.getInstance();
        // Registered on the shared singleton and never removed, so it stays for the rest of the
        // run.
        module.addCallback(new ResultCallback() {
            @Override
            public void onResponse(ApiResult response) {
                if (response.getCommand() == waitingFor) {
                    last = response;
                }
            }
        });
        // The address is fetched and awaited before anything else is sent.
        module.getBsAddress();
        await(ApiResult.Command.appGetBSAddress);
        // The register answer's code is not checked, so the test goes on to log in whatever
        // register replied.
        module.register(0, USER, PASSWORD, "", "", PlatformServer.get().newVerifyCode(USER));
        await(ApiResult.Command.regist);
        module.login(USER, PASSWORD);
        // A response code of 0 is what the test takes as success for login and, below, for binding
        // and listing.
        assertEquals(0, await(ApiResult.Command.login).getResponseCode());
        module.bindSmartDevice("A99762101002", true, "Cam", 4); // named by the user, of the VR type
        assertEquals(0, await(ApiResult.Command.bindSmartDevice).getResponseCode());
        // A successful login is expected to fill the app-wide user info with the account name.
        assertEquals(USER, UlifeplusApp.instance.userInfo.userName);

        module.getDeviceList();
        DeviceListRequest list = (DeviceListRequest) await(ApiResult.Command.getDeviceList);
        assertEquals(0, list.getResponseCode());
        // The newly bound camera is expected as the first entry, carrying the name and type given
        // to bindSmartDevice.
        assertEquals("Cam", list.getDeviceList().get(0).deviceName);
        assertEquals(4, list.getDeviceList().get(0).deviceType);
        // The manager must hold exactly one Device per listed entry, with no extras left over from
        // other tests.
        assertEquals(list.getDeviceList().size(), DeviceManager.getInstance().getDevices().size());
        for (DeviceInfo info : list.getDeviceList()) {
            Device device = DeviceManager.getInstance().findDevice(info.deviceId);
            assertNotNull(info.deviceId, device);
            assertEquals(info.deviceName, device.deviceName);
            // The default "" means a device with no stored name fails here unless its listed name
            // is also empty.
            assertEquals(info.deviceName, PrefsUtil.get(info.deviceId, ""));
        }
    }
}
