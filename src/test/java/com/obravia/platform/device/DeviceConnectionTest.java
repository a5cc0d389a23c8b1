package com.obravia.platform.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obravia.platform.api.PlatformConfig;
import com.obravia.platform.api.ServerConfig;
import com.obravia.platform.api.jni.PlatformServer;
import com.obravia.platform.api.model.ServerInfo;
import com.obravia.platform.device.callback.ResultCallback;
import com.obravia.platform.device.conn.ConnType;
import com.obravia.platform.device.jni.StandInCamera;
import com.obravia.platform.device.model.CapabilityC;
import com.obravia.platform.device.model.DevEvent;
import com.obravia.platform.device.result.ConnectResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.DevResult.DevCmd;
import com.obravia.platform.device.result.GetAudioDetectResult;
import com.obravia.platform.device.result.GetDevCapabilityResult;
import com.obravia.platform.device.result.GetDevChnNumResult;
import com.obravia.platform.device.result.GetNvrRecFileResult;
import com.obravia.platform.device.result.SetCheckNewIotSensorResult;
import com.obravia.platform.device.ulife.UlifeDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The app's device connection against the stand-in cameras. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConnectionTest {
    /**
     * Results from every open device in arrival order. The queue is shared by all devices of a
     * test, which is why a test that opens a second device clears it first.
     */
    private final LinkedBlockingQueue<DevResult> results = new LinkedBlockingQueue<>();
    /**
     * Each device added here is closed in tearDown, so no session stays open into the next test.
     */
    private final List<UlifeDevice> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // Runs before every test, because Robolectric gives each test a fresh application.
        PlatformConfig.init(RuntimeEnvironment.getApplication(), 1, 0, 0, 0, true);
        List<ServerInfo> servers = new ArrayList<>();
        for (int type = 3; type <= 4; type++) {
            ServerInfo s = new ServerInfo();
            s.serverType = type;
            s.serverAddress = PlatformServer.address;
            s.serverPort = type == 3 ? PlatformServer.cgsaPort : PlatformServer.upsPort;
            servers.add(s);
        }
        ServerConfig.getInstance().setServers(servers);
    }

    @After
    public void tearDown() {
        for (UlifeDevice d : opened) d.close();
    }

    private UlifeDevice open(String id, String password) {
        UlifeDevice device = new UlifeDevice(id, "admin", password, ConnType.TYPE_P2P, false);
        opened.add(device);
        // The listener is attached before connect, so the connect result cannot arrive before
        // anyone is listening.
        device.addConnListener((deviceId, result) -> results.add(result));
        device.setReady(true);
        device.connect(0);
        return device;
    }

    /** The next result of this command, running the main looper while waiting. */
    private DevResult next(DevCmd cmd) throws InterruptedException {
        // The deadline is 10 s of real time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling the main looper delivers results that were posted to the main thread into the
            // queue.
            ShadowLooper.idleMainLooper();
            DevResult r = results.poll(20, TimeUnit.MILLISECONDS);
            // A result of any other command is taken and dropped. A test must therefore wait for
            // results in the order they arrive, or earlier ones are lost.
            if (r != null && r.getDevCmd() == cmd) return r;
        }
        throw new AssertionError("no " + cmd + " result");
    }

    @Test
    public void connectsAndReadsCapability() throws Exception {
        UlifeDevice device = open("A99762101001", "123456");
        // Status 0 means connected, which is checked alongside isConnected.
        assertEquals(0, ((ConnectResult) next(DevCmd.connect)).getConnectStatus());
        assertTrue(device.isConnected());

        device.getDevCapability(0);
        GetDevCapabilityResult cap = (GetDevCapabilityResult) next(DevCmd.getDevCapability);
        assertEquals(0, cap.getResponseCode());
        assertEquals(103, cap.getCapabilityType());
        assertTrue(((CapabilityC) cap.getDevCapability()).hasPtz);
    }

    @Test
    public void wrongPasswordAndUnknownIdReportConnectError() throws Exception {
        UlifeDevice first = open("A99762101002", "000000");
        ConnectResult wrong = (ConnectResult) next(DevCmd.connect);
        // A wrong password gives status 1 with response code -2; an unknown id gives status 1 with
        // -3.
        assertEquals(1, wrong.getConnectStatus());
        assertEquals(-2, wrong.getResponseCode());

        // Closing the first device and clearing the queue keeps a late retry result of the refused
        // first device from being read as the second device's result.
        first.close();
        results.clear();
        open("NOSUCHDEVICE", "123456");
        ConnectResult unknown = (ConnectResult) next(DevCmd.connect);
        assertEquals(1, unknown.getConnectStatus());
        assertEquals(-3, unknown.getResponseCode());
    }

    /** A refused connection is tried again only maxConnRetry times, each about 2 s after the last. */
    @Test
    public void aRefusedConnectionIsRetriedOnlySoOften() throws Exception {
        UlifeDevice device = new UlifeDevice("A99762101002", "admin", "000000", ConnType.TYPE_P2P, false);
        opened.add(device);
        // Set before connect, so the first refusal already sees a limit of 1.
        device.maxConnRetry = 1;
        device.addConnListener((deviceId, result) -> results.add(result));
        device.setReady(true);
        device.connect(0);
        next(DevCmd.connect);
        // With maxConnRetry = 1 there is the original attempt plus one retry, giving exactly two
        // connect results.
        next(DevCmd.connect); // the one retry
        // The 3.5 s window is longer than the roughly 2 s gap between tries, so a second retry
        // would land inside it. Any connect result in the window fails the test.
        long end = System.currentTimeMillis() + 3500;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            DevResult r = results.poll(20, TimeUnit.MILLISECONDS);
            assertTrue(r == null || r.getDevCmd() != DevCmd.connect);
        }
    }

    /** Bypass commands (DevResultParser): a value set is answered back by the get. */
    @Test
    public void setThenGetThroughThePlatform() throws Exception {
        UlifeDevice device = open("A99762101001", "123456");
        next(DevCmd.connect);
        // Switch 1 and level 3 are set, then read back unchanged by the get.
        device.setAudioDetect(0, 1, 3);
        assertEquals(0, next(DevCmd.setAudioDetect).getResponseCode());
        device.getAudioDetect(0);
        GetAudioDetectResult audio = (GetAudioDetectResult) next(DevCmd.getAudioDetect);
        assertEquals(1, audio.getAudioSwitch());
        assertEquals(3, audio.getAudioLevel());
    }

    /** Session events (DevResultFactory): NVR channels, record files, and frames of an open stream, up to its stop. */
    @Test
    public void nvrChannelsRecordsAndStream() throws Exception {
        UlifeDevice nvr = open("A99762101004", "123456");
        next(DevCmd.connect);
        nvr.getDevChnNum();
        assertEquals(9, ((GetDevChnNumResult) next(DevCmd.getDevChnNum)).getDevChnNum());
        // The date is formatted as yyyyMMdd; appending HHmmss gives a window from 08:00 to 09:00
        // today.
        String today = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date());
        // The query is for channel 2 with 255 as given; exactly one file, on channel 2, is
        // expected back.
        nvr.getNvrRecFile(2, 255, today + "080000", today + "090000");
        GetNvrRecFileResult rec = (GetNvrRecFileResult) next(DevCmd.getNvrRecFile);
        assertEquals(1, rec.getNvrRecFile().files.size());
        assertEquals(2, rec.getNvrRecFile().files.get(0).channel);

        LinkedBlockingQueue<DevEvent> frames = new LinkedBlockingQueue<>();
        // Opens a live stream on channel 0 with stream type 2, and waits up to 5 s for the first
        // event. The byte at index 8 of that event is asserted to be 11.
        nvr.startVideo(0, 2, "123456", 0, 0, (id, event) -> frames.add(event));
        DevEvent frame = frames.poll(5, TimeUnit.SECONDS);
        assertNotNull(frame);
        assertEquals(11, frame.data[8]);

        // Record playback on channel 8: once stopped, the device sends no more of it.
        LinkedBlockingQueue<DevEvent> record = new LinkedBlockingQueue<>();
        ResultCallback play = (id, event) -> record.add(event);
        // requestRecStream stores 8 in recStreamChannel, so stopRecPlay stops channel 8.
        nvr.requestRecStream(8, 0, 24, play);
        assertNotNull(record.poll(5, TimeUnit.SECONDS));
        nvr.stopRecPlay(play);
        // The first sleep lets events already in flight land before the clear. The second 500 ms
        // window must then hold no channel-8 event.
        Thread.sleep(500);
        frames.clear();
        Thread.sleep(500);
        assertTrue(frames.stream().noneMatch(event -> event.channel == 8));
    }

    /** An alarm event that carries no details is taken without a crash. */
    @Test
    public void alarmWithoutDetailsIsTaken() throws Exception {
        UlifeDevice device = open("A99762101001", "123456");
        next(DevCmd.connect);
        // Event type 100 is passed with null details; a true return means the event was taken.
        assertTrue(device.onEventCallback(0, 100, 0, 0, null));
    }

    /** A camera that answers the strobe-siren pairing and the new-sensor check with a failure
     *  (here: gone offline, so each bypass comes back with ResultCode -1) is not taken as paired. */
    @Test
    public void sensorPairingFailureReachesTheResult() throws Exception {
        UlifeDevice device = open("A99762101001", "123456");
        next(DevCmd.connect);
        StandInCamera camera = StandInCamera.find("A99762101001");
        camera.online = false;
        try {
            device.pairIotStrobeSiren(0, 1);
            assertEquals(-1, next(DevCmd.pairIotStrobeSiren).getResponseCode());
            device.setCheckNewIotSensor(0);
            // This result exposes its code through the resultCode field, and it must carry the
            // same -1 as the pairing.
            assertEquals(-1, ((SetCheckNewIotSensorResult) next(DevCmd.setCheckNewIotSensor)).resultCode);
        } finally {
            camera.online = true;
        }
    }
}
