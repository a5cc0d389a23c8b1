/*
 * Drives the camera-adding screens on Robolectric, from the main screen's add button through a
 * scanned picture of the camera's code to each setup route: LAN, screen QR code, smart Wi-Fi,
 * sound wave and the camera's hotspot. Helpers build the code picture, feed it to the capture
 * screen as a picked image, put the phone on a simulated 2.4 GHz home network and step through the
 * Wi-Fi password screen. Each successful add ends by checking that the account's device list holds
 * the camera under the default name. Other tests cover a camera bound to another account, empty or
 * short Wi-Fi passwords, changing a camera's stream password, and leaving the hotspot wait
 * screens.
 */
package com.zaldefen.ulifeplus.ui.devadd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.content.Context;
import android.goscam.CameraLink;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.jni.StandInCamera;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.lan.jni.ShadowLanSession;
import com.zaldefen.ulifeplus.ui.devadd.addap.AddDevActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.addap.BindDeviceActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.addap.ConnectDeviceActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.addap.SetWifisActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.addvoice.AddVoiceConfigWifiActivity;
import com.zaldefen.ulifeplus.ui.devadd.addvoice.AddVoiceNoticeActivity;
import com.zaldefen.ulifeplus.ui.devadd.addvoice.AddVoiceScanActivity;
import com.zaldefen.ulifeplus.ui.devadd.streampsw.StreamPswActivity;
import com.zaldefen.ulifeplus.ui.devadd.wayn.AddWaySelectActivity;
import com.zaldefen.ulifeplus.ui.devadd.addlan.AddLanActivityCM;
import com.zaldefen.ulifeplus.ui.devadd1.AddWayActivity;
import com.zaldefen.ulifeplus.ui.devadd1.WiFiSelectActivity;
import com.zaldefen.ulifeplus.ui.devadd1.qr.AddQrActivity1;
import com.zaldefen.ulifeplus.ui.devadd1.qr.AddQrScanActivity1;
import com.zaldefen.ulifeplus.ui.devadd1.wifismart.AddWifiActivity1;
import com.zaldefen.ulifeplus.ui.devadd1.ZXingCaptureActivity;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** Adding a camera from the main screen's add button: its code scanned from a picture, then each way. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddCameraTest {

    @Before
    public void setUp() {
        DeviceManager.getInstance().clearDevices(); // statics outlive each test's application
    }

    /** A picture file of the camera's factory code (capabilities: smart Wi-Fi 1, QR 2, cable 4, AP 8, voice 16). */
    private static Uri codePicture(String uid, int caps) throws Exception {
        // Only the uid and caps vary in the encoded text. For example, uid Z9976LAN0000001 with
        // caps 4 encodes "QRC1:F:Z9976LAN0000001:100:4:0".
        BitMatrix m = new QRCodeWriter().encode("QRC1:F:" + uid + ":100:" + caps + ":0", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // Copies the matrix into an Android bitmap, with set modules opaque black and the rest
        // white. The class runs in native graphics mode, so the bitmap and the PNG hold real
        // pixels that the capture screen can decode.
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) b.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
        // The temporary PNG's file Uri serves as the data of a picked image.
        File f = File.createTempFile("code", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /** From the main screen: the add button, the picture of the code; returns the next screen's intent. */
    private static Intent scan(String uid, int caps) throws Exception {
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivityCM.class);
        MainActivityCM home = Screens.open(MainActivityCM.class, main);
        home.goAddDevice();
        ZXingCaptureActivity capture = Screens.open(ZXingCaptureActivity.class, Screens.next(home));
        // The right_text button starts an image picker; that started intent is answered with
        // RESULT_OK and the picture's Uri.
        capture.findViewById(R.id.right_text).performClick();
        Intent pick = shadowOf(capture).getNextStartedActivity();
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(codePicture(uid, caps)));
        // Decoding finishes asynchronously and the capture screen finishes when it is done. The
        // next started activity is returned, which is null when no screen follows, as for a camera
        // bound to another account.
        Screens.idleUntil(capture::isFinishing);
        return shadowOf(capture).getNextStartedActivity();
    }

    /** The phone on the home Wi-Fi network (2.4 GHz). */
    private static void onHomeWifi() {
        Context app = RuntimeEnvironment.getApplication();
        // Marks the active network as connected Wi-Fi; joinWifi later changes only the connection
        // info.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("standin-wifi");
        // 2412 MHz lies in the 2.4 GHz band.
        shadowOf(info).setFrequency(2412);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** The camera's code scanned, its way chosen on the way screen, the home Wi-Fi password typed; returns the next screen. */
    private static Activity wifiStep(String uid, int caps, String password) throws Exception {
        onHomeWifi();
        AddWayActivity way = Screens.open(AddWayActivity.class, scan(uid, caps));
        way.findViewById(R.id.btn_add_dev).performClick();
        WiFiSelectActivity wifi = Screens.open(WiFiSelectActivity.class, Screens.next(way));
        ((EditText) wifi.findViewById(R.id.et_wifi_psw)).setText(password);
        wifi.findViewById(R.id.btn_step_notice).performClick();
        Intent next = Screens.next(wifi);
        // Opens whichever screen the password step started, looked up by class name. Callers then
        // cast it: caps 2 leads to AddQrActivity1 and caps 1 to AddWifiActivity1.
        return Screens.open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    private static void assertListed(PlatformModule module, String uid) {
        // Asks the platform for the account's device list and waits for the answer, then waits
        // until the device manager holds the uid.
        Screens.await(module, ApiResult.Command.getDeviceList, module::getDeviceList);
        Screens.idleUntil(() -> DeviceManager.getInstance().findDevice(uid) != null);
        // under the name the add flow gave it (the first camera's default name)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.camera), DeviceManager.getInstance().findDevice(uid).deviceName);
    }

    @Test
    public void addsACameraFoundOnTheLan() throws Exception {
        String uid = "Z9976LAN0000001";
        StandInCamera.add(new StandInCamera(uid, "admin", "123456", StandInCamera.CAMERA, true));
        // Signing in without a uid leaves the new account with no cameras.
        PlatformModule module = Screens.signIn("lan@example.com", "pass1234");
        // Caps 4 offers only the cable route, so the way screen's add button leads to
        // AddLanActivityCM.
        Intent way = scan(uid, 4);
        assertEquals(AddWayActivity.class.getName(), way.getComponent().getClassName());
        AddWayActivity wayScreen = Screens.open(AddWayActivity.class, way);
        wayScreen.findViewById(R.id.btn_add_dev).performClick();
        AddLanActivityCM lan = Screens.open(AddLanActivityCM.class, Screens.next(wayScreen));
        // The LAN screen finds and binds the camera on its own; the success toast marks the end.
        Screens.idleUntil(() -> lan.getString(R.string.bind_dev_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(lan.getString(R.string.bind_dev_success), ShadowToast.getTextOfLatestToast());
        assertListed(module, uid);
    }

    @Test
    public void refusesACameraBoundToAnotherAccount() throws Exception {
        String uid = "Z9976OWN0000001";
        StandInCamera.add(new StandInCamera(uid, "admin", "123456", StandInCamera.CAMERA, true));
        // Passing the uid binds the camera to the owner's account; the other account then tries to
        // add it.
        Screens.signIn("owner@example.com", "pass1234", uid);
        Screens.signIn("other@example.com", "pass1234");
        // No next screen is started, and the toast gives the reason.
        assertEquals(null, scan(uid, 4));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dev_already_bind), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addsACameraThatReadsAQrCodeOnTheScreen() throws Exception {
        String uid = "Z9976QRC0000001";
        StandInCamera.add(new StandInCamera(uid, "admin", "123456", StandInCamera.CAMERA, false));
        PlatformModule module = Screens.signIn("qr@example.com", "pass1234");
        // Caps 2 leads to the QR screen; after the can_listen tap, the scan screen goes on to the
        // main screen once the camera is online.
        AddQrActivity1 qr = (AddQrActivity1) wifiStep(uid, 2, "standin-pass");
        qr.findViewById(R.id.btn_can_listen).performClick();
        AddQrScanActivity1 scan = Screens.open(AddQrScanActivity1.class, Screens.next(qr));
        assertEquals(MainActivityCM.class.getName(), Screens.next(scan).getComponent().getClassName());
        assertListed(module, uid);
    }

    @Test
    public void aWrongWifiPasswordNeverBringsTheCameraOnline() throws Exception {
        String uid = "Z9976BAD0000001";
        StandInCamera.add(new StandInCamera(uid, "admin", "123456", StandInCamera.CAMERA, false));
        Screens.signIn("bad@example.com", "pass1234");
        AddQrActivity1 qr = (AddQrActivity1) wifiStep(uid, 2, "wrong-pass");
        qr.findViewById(R.id.btn_can_listen).performClick();
        AddQrScanActivity1 scan = Screens.open(AddQrScanActivity1.class, Screens.next(qr));
        // Idles 121 s of looper time, so the scan screen's wait runs out and the last toast is its
        // timeout message.
        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS);
        assertEquals(scan.getString(R.string.scan_dev_time_out), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyOrShortWifiPasswordCannotGoOn() throws Exception {
        String uid = "Z9976EMP0000001";
        StandInCamera.add(new StandInCamera(uid, "admin", "123456", StandInCamera.CAMERA, false));
        Screens.signIn("empty@example.com", "pass1234");
        onHomeWifi();
        AddWayActivity way = Screens.open(AddWayActivity.class, scan(uid, 2));
        way.findViewById(R.id.btn_add_dev).performClick();
        WiFiSelectActivity wifi = Screens.open(WiFiSelectActivity.class, Screens.next(way));
        EditText psw = wifi.findViewById(R.id.et_wifi_psw);
        // Both the empty text and the five-character "short" leave the next button disabled.
        psw.setText("");
        assertFalse(wifi.findViewById(R.id.btn_step_notice).isEnabled());
        psw.setText("short");
        assertFalse(wifi.findViewById(R.id.btn_step_notice).isEnabled());
    }

    @Test
    public void addsACameraBySmartWifi() throws Exception {
        String uid = "Z9976SMT0000001";
        StandInCamera.add(new StandInCamera(uid, "admin", "123456", StandInCamera.CAMERA, false));
        PlatformModule module = Screens.signIn("smart@example.com", "pass1234");
        // Caps 1 goes to the smart Wi-Fi screen, which moves on to the main screen without further
        // taps.
        AddWifiActivity1 smart = (AddWifiActivity1) wifiStep(uid, 1, "standin-pass");
        assertEquals(MainActivityCM.class.getName(), Screens.next(smart).getComponent().getClassName());
        assertListed(module, uid);
    }

    @Test
    public void setsTheStreamPasswordOfANewCamera() throws Exception {
        String uid = "Z9976PSW0000001";
        StandInCamera.add(new StandInCamera(uid, "admin", "123456", StandInCamera.CAMERA, true));
        // The account owns the camera from the start, so no add flow runs.
        Screens.signIn("psw@example.com", "pass1234", uid);
        Device device = DeviceManager.getInstance().findDevice(uid);
        device.setStreamPsw("123456");
        device.getConnection().setReady(true);
        device.getConnection().connect(0);
        Screens.idleUntil(device.getConnection()::isConnected);
        // 1002 is used as given; the device id extra selects the camera to change.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreamPswActivity.class)
                .putExtra("TYPE_ST_PSW", 1002).putExtra("EXTRA_DEVICE_ID", uid);
        StreamPswActivity psw = Screens.open(StreamPswActivity.class, intent);
        ((EditText) psw.findViewById(R.id.et_psw_1)).setText("123456");
        ((EditText) psw.findViewById(R.id.et_psw_2)).setText("abc999");
        ((EditText) psw.findViewById(R.id.et_psw_3)).setText("abc999");
        // The three fields are the current password, the new password and its confirmation.
        psw.findViewById(R.id.btn_save).performClick();
        Screens.idleUntil(() -> psw.getString(R.string.modify_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(psw.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());
        // After the toast and the screen finishing, the same Device object holds the new password.
        Screens.idleUntil(psw::isFinishing);
        assertEquals("abc999", device.getStreamPsw());
    }

    @Test
    public void addsACameraBySoundWave() throws Exception {
        String uid = "Z9976VOC0000001";
        StandInCamera.add(new StandInCamera(uid, "admin", "123456", StandInCamera.CAMERA, false));
        CameraLink.inSetupMode(uid);
        PlatformModule module = Screens.signIn("voice@example.com", "pass1234");
        onHomeWifi();
        // The scan's result intent is not used; the sound-wave route is entered from
        // AddWaySelectActivity, opened directly.
        scan(uid, 16);
        // the other-ways screen the app returns to from its Wi-Fi ways
        AddWaySelectActivity ways = Screens.open(AddWaySelectActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddWaySelectActivity.class));
        ways.findViewById(R.id.btn_add_dev_voice).performClick();
        AddVoiceNoticeActivity notice = Screens.open(AddVoiceNoticeActivity.class, Screens.next(ways));
        notice.findViewById(R.id.btn_add_dev_next_step).performClick();
        AddVoiceConfigWifiActivity config = Screens.open(AddVoiceConfigWifiActivity.class, Screens.next(notice));
        ((EditText) config.findViewById(R.id.et_wifi_ssid)).setText("standin-wifi");
        ((EditText) config.findViewById(R.id.et_wifi_psw)).setText("standin-pass");
        // The SSID and password are typed by hand on this screen, not taken from the phone's
        // connection info.
        config.findViewById(R.id.btn_add_dev_next_step).performClick();
        AddVoiceScanActivity voice = Screens.open(AddVoiceScanActivity.class, Screens.next(config));
        assertEquals(MainActivityCM.class.getName(), Screens.next(voice).getComponent().getClassName());
        assertEquals(voice.getString(R.string.bind_dev_success), ShadowToast.getTextOfLatestToast());
        assertListed(module, uid);
    }

    /** The first row of a list on screen or in a dialog, laid out and tapped. */
    private static void tapFirstRow(RecyclerView list) {
        // Measuring and laying out at exactly 1000x1000 makes the RecyclerView create its row
        // views. Before a layout pass it has no children, and getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
    }

    /**
     * Replaces only the WifiManager connection info; the active network info set by onHomeWifi
     * stays.
     */
    private static void joinWifi(WifiManager wifi, String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setFrequency(2412);
        shadowOf(wifi).setConnectionInfo(info);
    }

    @Test
    public void addsACameraByItsHotspot() throws Exception {
        String uid = "Z9976APC0000001";
        StandInCamera.add(new StandInCamera(uid, "admin", "123456", StandInCamera.CAMERA, false));
        // The LAN camera lets the app find this uid once the phone is on the camera's hotspot.
        ShadowLanSession.cameras.add(new ShadowLanSession.LanCamera(uid, "GD8713A")); // answers on its hotspot's LAN
        PlatformModule module = Screens.signIn("ap@example.com", "pass1234");
        onHomeWifi();
        // Android returns Wi-Fi scan results only with a location permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Two scan results: an open hotspot named "GVR-" plus the uid, and the WPA2 home network,
        // both on 2412 MHz.
        shadowOf(wifi).setScanResults(java.util.Arrays.asList(
                ShadowScanResult.newInstance("GVR-" + uid, "00:11:22:33:44:66", "[ESS]", -40, 2412),
                ShadowScanResult.newInstance("standin-wifi", "00:11:22:33:44:55", "[WPA2]", -40, 2412)));
        AddWayActivity way = Screens.open(AddWayActivity.class, scan(uid, 8));
        way.findViewById(R.id.btn_add_dev).performClick();
        AddDevActivityCM ap = Screens.open(AddDevActivityCM.class, Screens.next(way));
        // heard_tv opens a dialog that lists hotspots; the test waits until that dialog holds its
        // list, then taps the first row.
        ap.findViewById(R.id.heard_tv).performClick();
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view) != null);
        tapFirstRow(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view)); // the camera's hotspot
        joinWifi(wifi, "GVR-" + uid); // the phone joins the camera's hotspot
        // Once the phone is on the hotspot, the AP screen starts the home-network step.
        Intent next = Screens.next(ap);
        assertEquals(SetWifisActivityCM.class.getName(), next.getComponent().getClassName());
        SetWifisActivityCM home = Screens.open(SetWifisActivityCM.class, next);
        // Picks the first network row, then types the home password into the dialog that opens.
        tapFirstRow(home.findViewById(R.id.recycler_view));
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.dialog_input)).setText("standin-pass");
        password.findViewById(R.id.dialog_sure).performClick();
        // Waits until CameraLink records the camera as set up through "ap".
        assertTrue(Screens.idleUntil(() -> CameraLink.find(uid) != null && "ap".equals(CameraLink.find(uid).via)));
        // The phone returns to the home network before the bind screen runs.
        joinWifi(wifi, "standin-wifi"); // the phone back on the home network
        BindDeviceActivityCM bind = Screens.open(BindDeviceActivityCM.class, Screens.next(home));
        assertEquals(MainActivityCM.class.getName(), Screens.next(bind).getComponent().getClassName());
        assertEquals(bind.getString(R.string.bind_dev_success), ShadowToast.getTextOfLatestToast());
        assertListed(module, uid);
    }

    /** Leaving either step that waits for the camera on its hotspot stops that LAN search. */
    @Test
    public void leavingTheHotspotWaitStopsItsSearch() throws Exception {
        String uid = "Z9976APC0000002";
        Intent wait = new Intent(RuntimeEnvironment.getApplication(), ConnectDeviceActivityCM.class).putExtra("deviceId", uid);
        // Runs the wait screen through its whole lifecycle to destroy before the camera exists.
        Robolectric.buildActivity(ConnectDeviceActivityCM.class, wait).setup().pause().stop().destroy();
        ShadowLanSession.LanCamera camera = new ShadowLanSession.LanCamera(uid, "GD8713A");
        // Added only after the screen is gone, so a search still running would find it.
        ShadowLanSession.cameras.add(camera); // the camera answers only after the user left
        try {
            // After 2.5 s of real time, devUid must not have been set to this uid by a search.
            Thread.sleep(2500);
            assertFalse(uid.equals(AddDeviceInfo.getInfo().devUid));
        } finally {
            ShadowLanSession.cameras.remove(camera);
        }

        // the hotspot picked on the first step while the phone is already on it
        String picked = "Z9976APC0000003";
        // Preset as if this hotspot had been picked on the first step; mLanDevice is cleared so
        // that any later non-null value comes from a search.
        AddDeviceInfo.getInfo().devUid = picked;
        AddDeviceInfo.getInfo().mLanDevice = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(java.util.Collections.singletonList(ShadowScanResult.newInstance("GVR-" + picked, "00:11:22:33:44:77", "[ESS]", -40, 2412)));
        joinWifi(wifi, "GVR-" + picked);
        // The from extra is 1, as given.
        Intent first = new Intent(RuntimeEnvironment.getApplication(), AddDevActivityCM.class).putExtra("from", 1);
        org.robolectric.android.controller.ActivityController<AddDevActivityCM> ap = Robolectric.buildActivity(AddDevActivityCM.class, first).setup();
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view) != null);
        tapFirstRow(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view));
        // Gives the screen's first search time to run while no camera is present, before the
        // screen is destroyed.
        Thread.sleep(300); // its first search, with no camera yet
        ap.pause().stop().destroy();
        ShadowLanSession.LanCamera late = new ShadowLanSession.LanCamera(picked, "GD8713A");
        ShadowLanSession.cameras.add(late);
        try {
            // Waits 4.5 s of real time, past the next search, then idles the main looper so
            // anything that search posted runs before the check.
            Thread.sleep(4500); // past the next search, which the screen takes on its main thread
            ShadowLooper.idleMainLooper();
            // Still null means no search result was stored after the screen was destroyed.
            assertTrue(AddDeviceInfo.getInfo().mLanDevice == null);
        } finally {
            ShadowLanSession.cameras.remove(late);
        }
    }
}
