/*
 * Drives the PlatformApi singleton against PlatformServer and checks the response codes and
 * payloads it reports. Every answer arrives through one listener into a queue, and await() runs
 * the Robolectric main looper until a result of the wanted command appears. setUp restores the
 * server and points server types 3 and 4 at its ports. Most tests then register, log in and
 * connect before any account call.
 */
package com.obravia.platform.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obravia.platform.api.callback.ResultCallback;
import com.obravia.platform.api.jni.PlatformServer;
import com.obravia.platform.api.model.DeviceGroup;
import com.obravia.platform.api.model.DeviceInfo;
import com.obravia.platform.api.model.SensorInfo2;
import com.obravia.platform.api.model.ServerInfo;
import com.obravia.platform.api.request2.AddSceneTaskResult;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.DeviceListRequest;
import com.obravia.platform.api.request2.GetDevPushStatusResult;
import com.obravia.platform.api.request2.NotifyDeviceStatusResult;
import com.obravia.platform.api.request2.QueryNewerVersionResult;
import com.obravia.platform.api.request2.SceneTaskListRequest;
import com.obravia.platform.api.request2.ShareUserListRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The platform client against the platform server stand-in, through ResponseParser. */
@RunWith(RobolectricTestRunner.class)
public class PlatformApiTest {
    /**
     * Shared by every command. await() throws away any result it polls that belongs to another
     * command, so each call should be awaited before the next is issued.
     */
    private final LinkedBlockingQueue<ApiResult> results = new LinkedBlockingQueue<>();
    /**
     * A process-wide singleton, not created per test.
     */
    private final PlatformApi api = PlatformApi.getInstance();

    @Before
    public void setUp() {
        // Returns the server to its initial state before every test.
        PlatformServer.reset();
        List<ServerInfo> servers = new ArrayList<>();
        for (int type = 3; type <= 4; type++) {
            ServerInfo s = new ServerInfo();
            s.serverType = type;
            s.serverAddress = PlatformServer.address;
            // Type 3 goes to the cgsa port and type 4 to the ups port; signIn later connects with
            // type 3.
            s.serverPort = type == 3 ? PlatformServer.cgsaPort : PlatformServer.upsPort;
            servers.add(s);
        }
        ServerConfig.getInstance().setServers(servers);
        api.addListener(new ResultCallback() {
            @Override
            public void onResponse(ApiResult response) {
                results.add(response);
            }
        });
    }

    private ApiResult await(ApiResult.Command command) throws InterruptedException {
        // Up to 500 rounds of running the main looper and then waiting 10 ms, so roughly five
        // seconds pass before it gives up.
        for (int i = 0; i < 500; i++) {
            // Runs whatever is already due on the main looper before each poll, so answers
            // delivered through it can reach the queue.
            ShadowLooper.idleMainLooper(0, TimeUnit.MILLISECONDS);
            ApiResult r = results.poll(10, TimeUnit.MILLISECONDS);
            if (r != null && r.getCommand() == command) {
                return r;
            }
        }
        throw new AssertionError("no " + command + " answer");
    }

    private void signIn(String user, String password) throws InterruptedException {
        // Registering needs a fresh verification code from the server. Each step must answer 0
        // before the next is sent.
        api.register(1, 0, user, password, "", "", "", PlatformServer.get().newVerifyCode(user));
        assertEquals(0, await(ApiResult.Command.regist).getResponseCode());
        api.login(user, password);
        assertEquals(0, await(ApiResult.Command.login).getResponseCode());
        api.connect(3);
        assertEquals(0, await(ApiResult.Command.netConnect).getResponseCode());
    }

    /**
     * Returns null when the account's list lacks the device, which the unshare check relies on.
     */
    private DeviceInfo find(String user, String deviceId) throws InterruptedException {
        api.getDeviceList(user);
        DeviceListRequest list = (DeviceListRequest) await(ApiResult.Command.getDeviceList);
        for (DeviceInfo d : list.getDeviceList()) {
            if (d.deviceId.equals(deviceId)) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void registerThenLoginAndAWrongPasswordIsRefused() throws Exception {
        signIn("alice", "secret");
        assertNotNull(api.getServerIp());

        // Same account with a wrong password: the server must answer ERR_PASSWORD.
        api.login("alice", "wrong");
        assertEquals(PlatformServer.ERR_PASSWORD, await(ApiResult.Command.login).getResponseCode());
    }

    @Test
    public void aBoundDeviceIsListedAndCannotBeBoundByAnother() throws Exception {
        signIn("bob", "pw");
        api.bindSmartDevice("bob", "CAM1", false, "admin", 0, "Door", "1", "");
        assertEquals(0, await(ApiResult.Command.bindSmartDevice).getResponseCode());
        DeviceInfo d = find("bob", "CAM1");
        assertEquals("Door", d.deviceName);
        // ownFlag 1 marks the account that bound the device.
        assertEquals(1, d.ownFlag);

        // A second account logs in on the same client. Its bind of the already bound id must be
        // refused with ERR_BOUND_BY_OTHER.
        signIn("eve", "pw");
        api.bindSmartDevice("eve", "CAM1", false, "admin", 0, "Mine", "1", "");
        assertEquals(PlatformServer.ERR_BOUND_BY_OTHER, await(ApiResult.Command.bindSmartDevice).getResponseCode());
    }

    @Test
    public void aSharedDeviceReachesTheOtherAccountUntilUnshared() throws Exception {
        // The receiving account is only registered, never logged in; sharing and listing use its
        // name alone.
        api.register(1, 0, "carol", "pw", "", "", "", PlatformServer.get().newVerifyCode("carol"));
        await(ApiResult.Command.regist);
        signIn("dave", "pw");
        api.bindSmartDevice("dave", "CAM2", false, "admin", 0, "Hall", "1", "");
        await(ApiResult.Command.bindSmartDevice);

        api.bindSharedSmartDevice("carol", "CAM2", false, "admin", 0, "", "", "");
        assertEquals(0, await(ApiResult.Command.shareSmartDevice).getResponseCode());
        api.getShareUserList("CAM2");
        // The share list must hold exactly the one receiving account.
        assertEquals(Collections.singletonList("carol"), ((ShareUserListRequest) await(ApiResult.Command.getShareUserList)).userList);
        // ownFlag 0 means the device is listed for the receiver but not owned by it.
        assertEquals(0, find("carol", "CAM2").ownFlag);

        api.unbindSharedSmartDevice("carol", "CAM2", false);
        assertEquals(0, await(ApiResult.Command.unbindSharedSmartDevice).getResponseCode());
        // After unsharing, the device is gone from the receiver's list, so find() returns null.
        assertEquals(null, find("carol", "CAM2"));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheLoggedCode() throws Exception {
        signIn("frank", "old");
        api.getVerifyCode(1, "frank", 0, 0);
        assertEquals(0, await(ApiResult.Command.getVerifyCode).getResponseCode());
        String code = null;
        // The code is read from the server's log under the tag PlatformServer, keeping the last
        // six-digit match for this account.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PlatformServer")) {
            Matcher m = Pattern.compile("for frank: (\\d{6})").matcher(item.msg);
            if (m.find()) {
                code = m.group(1);
            }
        }
        assertNotNull(code);

        // This wrong code always differs from the real one: a logged 000000 gives 111111, and
        // anything else gives 000000. The server must refuse it.
        api.modifyPasswordByVerify(1, "frank", "new", code.equals("000000") ? "111111" : "000000");
        assertNotEquals(0, await(ApiResult.Command.modifyPasswordByVerify).getResponseCode());
        api.modifyPasswordByVerify(1, "frank", "new", code);
        assertEquals(0, await(ApiResult.Command.modifyPasswordByVerify).getResponseCode());
        // Logging in with the new password shows the reset took effect.
        api.login("frank", "new");
        assertEquals(0, await(ApiResult.Command.login).getResponseCode());
    }

    @Test
    public void aDeviceComingOnlineIsNoticedAndShownOnline() throws Exception {
        signIn("gina", "pw");
        api.bindSmartDevice("gina", "CAM3", false, "admin", 0, "Yard", "1", "");
        await(ApiResult.Command.bindSmartDevice);

        // A status change on the server side pushes NotifyDeviceStatus without any request from
        // the client.
        PlatformServer.get().deviceStatusChanged("CAM3", true);
        DeviceGroup group = ((NotifyDeviceStatusResult) await(ApiResult.Command.NotifyDeviceStatus))
                .getDeviceStatusList().get(0);
        // The pushed group is named by the device id and counts one device.
        assertEquals("CAM3", group.groupName);
        assertEquals(1, group.count);
        assertEquals(1, find("gina", "CAM3").onlineStatus);
    }

    @Test
    public void sceneTasksAreAddedListedAndDeleted() throws Exception {
        signIn("hank", "pw");
        SensorInfo2 sensor = new SensorInfo2();
        sensor.sensorId = "S1";
        sensor.sensorName = "Door sensor";
        sensor.sensorType = 2;
        api.addSceneTask("hank", "CAM4", "Night", 1, Collections.singletonList(sensor), new ArrayList<SensorInfo2>());
        // The id assigned by the server is what deleteSceneTask needs later.
        int id = ((AddSceneTaskResult) await(ApiResult.Command.addSceneTask)).sceneTaskId;

        api.getSceneTaskList("hank", "CAM4");
        SceneTaskListRequest list = (SceneTaskListRequest) await(ApiResult.Command.getSceneTaskList);
        assertEquals(1, list.sceneTaskList.size());
        assertEquals("Night", list.sceneTaskList.get(0).sceneName);

        api.deleteSceneTask("hank", "CAM4", id);
        assertEquals(0, await(ApiResult.Command.deleteSceneTask).getResponseCode());
        api.getSceneTaskList("hank", "CAM4");
        assertTrue(((SceneTaskListRequest) await(ApiResult.Command.getSceneTaskList)).sceneTaskList.isEmpty());
    }

    @Test
    public void pushStatusFollowsWhatWasSet() throws Exception {
        signIn("ivy", "pw");
        api.bindSmartDevice("ivy", "CAM5", false, "admin", 0, "Gate", "1", "");
        await(ApiResult.Command.bindSmartDevice);

        // The arrays are parallel: push for the device at index 0 is switched off.
        api.setDevPushStatus("ivy", "t", "a", "u", new String[]{"CAM5"}, new boolean[]{false});
        assertEquals(0, await(ApiResult.Command.setDevPushStatus).getResponseCode());
        api.getDevPushStatus("ivy", "t", "a", "u");
        // The map read back must report false for that device.
        assertFalse(((GetDevPushStatusResult) await(ApiResult.Command.getDevPushStatus)).getDevPushStatus().get("CAM5"));
    }

    @Test
    public void aNewerFirmwareIsReportedOnlyOnceTheServerHasOne() throws Exception {
        // No sign-in is needed. Before any version is registered, the answer must say there is no
        // newer firmware.
        api.queryNewerVersionUPS("CAM6", "1", "0", "2", "3", "hw");
        assertFalse(((QueryNewerVersionResult) await(ApiResult.Command.queryNewerVersion)).getVersionInfo().hasNewVersion);

        // Registering a version on the server makes the same query report it, under the same name.
        PlatformServer.get().setNewerVersion("CAM6", "1.0.3.2", "fixes");
        api.queryNewerVersionUPS("CAM6", "1", "0", "2", "3", "hw");
        QueryNewerVersionResult r = (QueryNewerVersionResult) await(ApiResult.Command.queryNewerVersion);
        assertTrue(r.getVersionInfo().hasNewVersion);
        assertEquals("1.0.3.2", r.getVersionInfo().versionName);
    }
}
