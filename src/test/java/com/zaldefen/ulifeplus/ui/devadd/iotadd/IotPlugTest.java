/*
 * Drives the Wi-Fi plug screens under Robolectric against a StandInCamera plug registered in each
 * test, checking each step either on the views shown or on the values the plug holds. Most tests
 * start with plug(), which registers the plug, signs in, binds it on the platform, puts a
 * hand-built Device into DeviceManager's shared list and waits for its connection before any
 * screen opens. onOff() then opens the switch screen, from which the countdown, timing and
 * settings screens are reached. Screens are chained by tapping a view and opening the Intent that
 * Screens.next returns, so each step relies on the one before it.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.goscam.CameraLink;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obravia.platform.device.jni.StandInCamera;
import com.obravia.platform.device.ulife.request.IotGetTimeingRequest;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;
import com.obravia.platform.api.request2.ApiResult;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.devadd.iotadd.adddev.AddWifiPlugActivity;
import com.zaldefen.ulifeplus.ui.devadd.iotadd.addtiming.AddTimingActivity;
import com.zaldefen.ulifeplus.ui.devadd.iotadd.devlist.DevListActivity;
import com.zaldefen.ulifeplus.ui.devadd.iotadd.countdown.CountDownActivity;
import com.zaldefen.ulifeplus.ui.devadd.iotadd.onoff.OnOffActivity;
import com.zaldefen.ulifeplus.ui.devadd.iotadd.setting.SettingActivity;
import com.zaldefen.ulifeplus.ui.devadd.iotadd.setting.info.DevInfoActivity;
import com.zaldefen.ulifeplus.ui.devadd.iotadd.setting.rename.DevRenameActivity;
import com.zaldefen.ulifeplus.ui.devadd.iotadd.timing.TimingActivity;
import com.zaldefen.ulifeplus.views.SettingItemView;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** The Wi-Fi plug: adding it, and its own screens. */
@RunWith(RobolectricTestRunner.class)
public class IotPlugTest {

    @Before
    public void setUp() {
        DeviceManager.getInstance().clearDevices(); // statics outlive each test's application
    }

    /** A plug on the account (the app's variant keeps plugs out of the listed devices, so it is put in), connected. */
    private static Device plug(String id, String user) {
        // The plug is registered before sign-in and binding so that the connect call further down
        // finds a camera under this id; its last flag is true here, whereas addsAWifiPlug passes
        // false for the plug it adds through setup.
        StandInCamera.add(new StandInCamera(id, "admin", "123456", StandInCamera.PLUG, true));
        PlatformModule module = Screens.signIn(user, "pass1234");
        // Screens.await holds the test until the bindSmartDevice command has its reply, so the
        // account has the plug before the local Device is built and listed.
        Screens.await(module, ApiResult.Command.bindSmartDevice, () -> module.bindSmartDevice(id, true, "wifi_plug", 5));
        Device device = new Device(id, "1100", null);
        // Type 5 and the name "wifi_plug" are the same values passed to bindSmartDevice above, so
        // the local Device matches the binding.
        device.deviceType = 5;
        device.deviceName = "wifi_plug";
        // This stream password matches the one the StandInCamera was registered with.
        device.setStreamPsw("123456");
        // DeviceManager is given a new mutable list that holds only this one device.
        DeviceManager.getInstance().updateDevices(new ArrayList<>(Collections.singletonList(device)));
        // The connection is marked ready before connect is called, and the test idles until
        // isConnected holds, so callers always get a plug that is already online.
        device.getConnection().setReady(true);
        device.getConnection().connect(0);
        Screens.idleUntil(device.getConnection()::isConnected);
        return device;
    }

    @Test
    public void addsAWifiPlug() {
        // Each test uses its own plug id, ending in a different number, so its StandInCamera entry
        // differs from every other test's.
        String id = "Z9976PLG0000001";
        StandInCamera.add(new StandInCamera(id, "admin", "123456", StandInCamera.PLUG, false));
        // Unlike in plug(), this plug starts with its last flag false, and CameraLink.inSetupMode
        // marks the id before the add screen opens.
        CameraLink.inSetupMode(id);
        Screens.signIn("plug@example.com", "pass1234");
        Context app = RuntimeEnvironment.getApplication();
        // The phone is reported as on a connected Wi-Fi network, the state that
        // aPlugThatNeverJoinsOffersARetry leaves out.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("standin-wifi");
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        // The connection info and the single scan result both name "standin-wifi", so the network
        // the phone is on and the network it finds agree.
        shadowOf(wifi).setScanResults(Collections.singletonList(ShadowScanResult.newInstance("standin-wifi", "00:11:22:33:44:55", "[WPA2]", -40, 2412)));

        AddWifiPlugActivity add = Screens.open(AddWifiPlugActivity.class, new Intent(app, AddWifiPlugActivity.class));
        ((EditText) add.findViewById(R.id.et_password)).setText("standin-pass");
        // Confirming with a Wi-Fi password starts the join; the screen that follows must be
        // DevListActivity carrying this plug's id, which shows that the plug was found.
        add.findViewById(R.id.btn_confirm_conn).performClick();
        Intent list = Screens.next(add);
        assertEquals(DevListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(id, list.getStringExtra("EXTRA_DEVICE_ID"));
    }

    /** The phone on no Wi-Fi, so no plug can join: when the connecting countdown runs out, the retry dialog shows. */
    @Test
    public void aPlugThatNeverJoinsOffersARetry() {
        // The test only signs in: no plug is registered and no network state is set, so no plug
        // can reply.
        Screens.signIn("plugretry@example.com", "pass1234");
        // The screen is built through its ActivityController, not Screens.open, so the test can
        // drive its lifecycle down to destroy at the end.
        org.robolectric.android.controller.ActivityController<AddWifiPlugActivity> screen =
                org.robolectric.Robolectric.buildActivity(AddWifiPlugActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddWifiPlugActivity.class)).setup();
        ((EditText) screen.get().findViewById(R.id.et_password)).setText("standin-pass");
        screen.get().findViewById(R.id.btn_confirm_conn).performClick();
        // Advances the main looper by 101 seconds of clock time in one step, past the end of the
        // connecting countdown, instead of waiting in real time.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(101, java.util.concurrent.TimeUnit.SECONDS);
        // getLatestDialog returns null when no dialog has shown, so a missing retry dialog fails
        // here with an exception; the dialog is recognised by its tv_add_again view.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_again));
        screen.pause().stop().destroy(); // its presenter stops taking the next tests' plug replies
    }

    @Test
    public void switchesThePlugOnAndOff() {
        String id = "Z9976PLG0000002";
        Device device = plug(id, "onoff@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnOffActivity.class)
                .putExtra("EXTRA_DEVICE_ID", id).putExtra("deviceName", device.deviceName).putExtra("isPlatDevOnline", true);
        OnOffActivity onOff = Screens.open(OnOffActivity.class, intent);
        TextView state = onOff.findViewById(R.id.tv_switch_state);
        String on = onOff.getString(R.string.on_off_on), off = onOff.getString(R.string.on_off_off);
        // The screen must first settle on the off label, so the tap that follows is known to
        // switch the plug from off to on.
        Screens.idleUntil(() -> off.contentEquals(state.getText()));
        onOff.findViewById(R.id.iv_on_off).performClick();
        // After each tap the test waits for the label to change, because the label only updates
        // once the main looper runs; the assert then reads the settled text.
        Screens.idleUntil(() -> on.contentEquals(state.getText()));
        assertEquals(on, state.getText().toString());
        onOff.findViewById(R.id.iv_on_off).performClick();
        Screens.idleUntil(() -> off.contentEquals(state.getText()));
        assertEquals(off, state.getText().toString());
    }

    @Test
    public void renamesThePlug() {
        String id = "Z9976PLG0000003";
        Device device = plug(id, "rename@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DevRenameActivity.class)
                .putExtra("EXTRA_DEVICE_ID", id).putExtra("EXTRA_SELECTED_DEV_NAME_TYPE", 1003);
        DevRenameActivity rename = Screens.open(DevRenameActivity.class, intent);
        ((EditText) rename.findViewById(R.id.et_dev_name)).setText("Kitchen plug");
        // The right_text view saves; the screen finishes once the save is done.
        rename.findViewById(R.id.right_text).performClick();
        Screens.idleUntil(rename::isFinishing);
        // The same Device object that plug() put into DeviceManager must now carry the new name,
        // so the rename writes into that shared instance.
        assertEquals("Kitchen plug", device.deviceName);
    }

    /**
     * Opens the switch screen with the same extras as switchesThePlugOnAndOff; the countdown,
     * timing and settings screens are reached from it.
     */
    private static OnOffActivity onOff(String id, Device device) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnOffActivity.class)
                .putExtra("EXTRA_DEVICE_ID", id).putExtra("deviceName", device.deviceName).putExtra("isPlatDevOnline", true);
        return Screens.open(OnOffActivity.class, intent);
    }

    @Test
    public void setsACountdown() {
        String id = "Z9976PLG0000004";
        // plug() runs before onOff(), so the plug is bound and connected before the switch screen
        // opens.
        OnOffActivity onOff = onOff(id, plug(id, "countdown@example.com"));
        onOff.findViewById(R.id.iv_countdown).performClick();
        CountDownActivity countdown = Screens.open(CountDownActivity.class, Screens.next(onOff));
        ((NumberPicker) countdown.findViewById(R.id.np_hour)).setValue(1);
        ((NumberPicker) countdown.findViewById(R.id.np_minute)).setValue(30);
        countdown.findViewById(R.id.right_text).performClick();
        Screens.idleUntil(countdown::isFinishing);
        // The success toast is checked first, and then the value the plug itself holds.
        assertEquals(countdown.getString(R.string.set_success), ShadowToast.getTextOfLatestToast());
        // Picking 1 hour and 30 minutes is stored on the plug as a count of seconds: 1 × 3600 + 30
        // × 60 = 5400.
        assertEquals("5400", StandInCamera.find(id).value("un_countdown"));
    }

    @Test
    public void addsAndDeletesATiming() {
        String id = "Z9976PLG0000005";
        OnOffActivity onOff = onOff(id, plug(id, "timing@example.com"));
        onOff.findViewById(R.id.iv_timing).performClick();
        // The timing screen keeps its controller so that it can later be paused and resumed, which
        // makes it load its list again.
        ActivityController<TimingActivity> screen = Robolectric.buildActivity(TimingActivity.class, Screens.next(onOff)).setup();
        TimingActivity timing = screen.get();
        timing.findViewById(R.id.btn_add_timing).performClick();
        // The add screen keeps its controller too, so it can be torn down once the timing is
        // saved.
        ActivityController<AddTimingActivity> adding = Robolectric.buildActivity(AddTimingActivity.class, Screens.next(timing)).setup();
        AddTimingActivity add = adding.get();
        ((WheelView) add.findViewById(R.id.wv_hour)).setSelection(7);
        ((WheelView) add.findViewById(R.id.wv_minute)).setSelection(30);
        RecyclerView days = add.findViewById(R.id.recyclerView);
        // The day list is measured and laid out by hand at 1000 × 100 px, because its rows only
        // exist as children after layout; child 1 is then the second day.
        days.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1000, 100);
        days.getChildAt(1).performClick();
        add.findViewById(R.id.right_text).performClick();
        Screens.idleUntil(add::isFinishing);
        // The plug's stored timings are read by sending an IotGetTimeingRequest straight through
        // StandInCamera.bypass; 07:30 is held as un_time 27000 (7 × 3600 + 30 × 60), and the
        // second day tapped as un_week 2.
        String held = StandInCamera.bypass(new IotGetTimeingRequest(id, 1).toJSON());
        assertTrue(held, held.contains("\"un_time\":27000") && held.contains("\"un_week\":2"));

        // The add screen is destroyed first, so the timing list screen is the one left to resume.
        adding.pause().stop().destroy();
        screen.pause().resume(); // back on the list, which asks the plug again
        ListView list = timing.findViewById(R.id.lv_timing);
        // The list is polled until it holds exactly one row, the timing just added.
        Screens.idleUntil(() -> list.getCount() == 1);
        // The row is built by calling the adapter directly, since the ListView itself is never
        // laid out in this test.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("07:30", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(com.zaldefen.ulifeplus.util.AppUtils.getWeekDayNames(java.util.Locale.getDefault())[1], // the day tapped
                ((TextView) row.findViewById(R.id.tv_execution_rule)).getText().toString());
        list.performItemClick(row, 0, 0);
        // Tapping the row opens AddTimingActivity again, this time filled in from the stored
        // timing.
        AddTimingActivity edit = Screens.open(AddTimingActivity.class, Screens.next(timing));
        RecyclerView editDays = edit.findViewById(R.id.recyclerView);
        editDays.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        editDays.layout(0, 0, 1000, 100);
        // The edit screen's day list needs the same manual measure and layout before its children
        // can be checked.
        assertTrue(editDays.getChildAt(1).isSelected() && !editDays.getChildAt(0).isSelected()); // the timing's day
        edit.findViewById(R.id.btn_delete_timing).performClick();
        // Deleting asks for confirmation first; tv_confirm in the latest dialog accepts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Screens.idleUntil(edit::isFinishing);
        // Once the edit screen has finished, the plug's stored timings must no longer contain a
        // un_time key.
        assertFalse(StandInCamera.bypass(new IotGetTimeingRequest(id, 1).toJSON()).contains("un_time\""));
    }

    @Test
    public void showsThePlugInfo() {
        String id = "Z9976PLG0000006";
        Device device = plug(id, "info@example.com");
        // the platform's device list carries it, but user_type 1 drops plugs from that list before any screen sees it
        device.deviceHdwVer = StandInCamera.find(id).value("a_hardware_version");
        OnOffActivity onOff = onOff(id, device);
        // right_img on the switch screen opens SettingActivity.
        onOff.findViewById(R.id.right_img).performClick();
        SettingActivity setting = Screens.open(SettingActivity.class, Screens.next(onOff));
        ((ViewGroup) setting.findViewById(R.id.siv_dev_info)).getChildAt(0).performClick();
        DevInfoActivity info = Screens.open(DevInfoActivity.class, Screens.next(setting));
        assertEquals(id, ((SettingItemView) info.findViewById(R.id.siv_dev_id)).getRightText());
        // The expected "H1" is the a_hardware_version value that was copied into deviceHdwVer
        // above.
        assertEquals("H1", ((SettingItemView) info.findViewById(R.id.siv_hardware_version)).getRightText());
    }
}
