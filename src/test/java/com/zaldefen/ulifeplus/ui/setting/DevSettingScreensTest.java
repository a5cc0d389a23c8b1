/*
 * Exercises a camera's settings page and the screens it opens: it signs in with a StandInCamera
 * bound and connected, changes a value, reopens the screen and checks that the value comes back.
 * The helpers build on each other: settings() signs in and waits for the connection, page() opens
 * the page, tap() clicks a view and opens whatever Activity it started, and click(), flip() and
 * awaitToast() act and then let the main looper run. DeviceManager's list is shared across tests,
 * so closeDevices disconnects and clears it after each one. Every test signs in under a user name
 * of its own.
 */
package com.zaldefen.ulifeplus.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.suke.widget.SwitchButton;
import com.wx.wheelview.widget.WheelView;
import com.obravia.platform.device.jni.StandInCamera;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.devadd.addqr.AddQrActivityCM;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.ui.setting.music.SoothingMusicActivityCM;
import com.zaldefen.ulifeplus.ui.setting.music.SoothingMusicPresenter;
import com.zaldefen.ulifeplus.views.MotionLevelView;
import com.zaldefen.ulifeplus.views.MoveMotionSelectView;
import com.zaldefen.ulifeplus.views.SettingItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The settings page of a camera and the setting screens it opens, on the stand-in camera. */
@RunWith(RobolectricTestRunner.class)
public class DevSettingScreensTest {
    /**
     * The camera id bound at sign-in and looked up in DeviceManager by most tests;
     * callModeSavesAndShowsOnThePage uses a second id instead.
     */
    private static final String ID = "A99762101001";

    /** The devices stay in the app-wide list; each test leaves with them closed. */
    @After
    public void closeDevices() {
        // The connections are closed before the list is cleared, because once the list is cleared
        // the loop could no longer reach those devices to disconnect them.
        for (Device device : DeviceManager.getInstance().getDevices()) device.getConnection().disconnect();
        DeviceManager.getInstance().clearDevices();
    }

    /** Signs in with the stand-in camera bound and connected, and opens its settings page. */
    private static DevSettingActivityCM settings(String user) {
        Screens.signIn(user, "pwd12345", ID);
        Device device = DeviceManager.getInstance().findDevice(ID);
        // The page opens only after the connection is up, so it reads its values from a connected
        // camera; if the wait gives up, idleUntil returns false and assertTrue fails the test.
        assertTrue(Screens.idleUntil(() -> device.getConnection().isConnected()));
        return page();
    }

    /**
     * Also used to reopen the page after a change, so that the values it loads fresh can be
     * checked.
     */
    private static DevSettingActivityCM page() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DevSettingActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", ID);
        return Screens.open(DevSettingActivityCM.class, intent);
    }

    /** Taps a view and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T tap(Activity from, int view) throws Exception {
        // The class of the started screen comes from the Intent by name, and the caller's
        // assignment fixes T; if the types differ, the caller fails with a ClassCastException.
        click(from.findViewById(view));
        Intent next = Screens.next(from);
        return Screens.open((Class<T>) Class.forName(next.getComponent().getClassName()), next);
    }

    /** A tap on a view; a setting row takes it on its content. */
    static void click(View view) {
        (view instanceof SettingItemView ? ((ViewGroup) view).getChildAt(0) : view).performClick();
        // Runs the work posted to the main thread, so the tap's effects, such as a started Intent
        // or a toast, are in place when click returns.
        ShadowLooper.idleMainLooper();
    }

    /** The text of the latest toast, plain or with an icon. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown yet.
        if (t == null) return null;
        // A toast with a custom view of more than one child keeps its text in the second child;
        // any other toast gives its plain text.
        if (t.getView() instanceof ViewGroup && ((ViewGroup) t.getView()).getChildCount() > 1) {
            return ((TextView) ((ViewGroup) t.getView()).getChildAt(1)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    static void awaitToast(Activity a, int text) {
        String expected = a.getString(text);
        // The failure message names both the expected text and the latest toast that was actually
        // seen.
        assertTrue("toast " + expected + " but " + toast(), Screens.idleUntil(() -> expected.equals(toast())));
    }

    /** The user flips the switch of a setting row. */
    static void flip(View item) {
        // Walks the row and its descendants in the order all() gives and toggles the first
        // SwitchButton it finds, with the animation off.
        for (View v : all(item)) {
            if (v instanceof SwitchButton) {
                ((SwitchButton) v).toggle(false);
                return;
            }
        }
        // Reached only when the row holds no SwitchButton at all, which fails the test.
        throw new AssertionError("no switch");
    }

    /**
     * Lists the view and every descendant depth first, each group before its children and the
     * children in index order.
     */
    private static java.util.List<View> all(View v) {
        java.util.List<View> out = new java.util.ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /**
     * The view must be a SettingItemView; any other type throws a ClassCastException.
     */
    private static boolean checked(Activity a, int item) {
        return ((SettingItemView) a.findViewById(item)).isSwitchChecked();
    }

    private static String right(Activity a, int item) {
        return ((SettingItemView) a.findViewById(item)).getRightText();
    }

    @Test
    public void settingsPageShowsTheCameraValues() {
        DevSettingActivityCM page = settings("s9page");
        // Waits until the camera switch row is both checked and shown, which marks that the page
        // has loaded the camera's values; the asserts below rely on that.
        assertTrue(Screens.idleUntil(() -> checked(page, R.id.siv_camera_switch) && page.findViewById(R.id.siv_camera_switch).isShown()));
        assertFalse(checked(page, R.id.siv_mirror));
        assertTrue(page.findViewById(R.id.siv_night).isShown());
        assertTrue(page.findViewById(R.id.siv_move_motion).isShown());
    }

    @Test
    public void sdCardRecordSwitchSavesAndReadsBack() throws Exception {
        DevSettingActivityCM page = settings("s9record");
        // The test waits for the stored value, on, before flipping it, then checks that a freshly
        // opened page reads it back as off.
        assertTrue(Screens.idleUntil(() -> checked(page, R.id.siv_tf_record)));
        flip(page.findViewById(R.id.siv_tf_record));
        DevSettingActivityCM again = page();
        // The camera switch row showing marks that the new page has loaded before its record
        // switch is read.
        assertTrue(Screens.idleUntil(() -> again.findViewById(R.id.siv_camera_switch).isShown()));
        assertTrue(Screens.idleUntil(() -> !checked(again, R.id.siv_tf_record)));
    }

    @Test
    public void soundDetectionSavesAndReadsBack() throws Exception {
        DevSettingActivityCM page = settings("s9sound");
        Activity sound = tap(page, R.id.siv_audio_motion);
        // The switch state before the flip is kept, so the check after reopening only needs the
        // new state to differ, whatever the camera started with.
        boolean was = checked(sound, R.id.siv_sound_switch);
        flip(sound.findViewById(R.id.siv_sound_switch));
        ((MotionLevelView) sound.findViewById(R.id.mlv_sound)).setLevel(100);
        click(sound.findViewById(R.id.right_text));
        awaitToast(sound, R.string.set_success);
        Activity again = tap(page, R.id.siv_audio_motion);
        assertTrue(Screens.idleUntil(() -> checked(again, R.id.siv_sound_switch) != was));
        // The sound level of 100 set before saving must come back unchanged on the reopened
        // screen.
        assertEquals(100, ((MotionLevelView) again.findViewById(R.id.mlv_sound)).getLevel());
    }

    @Test
    public void motionDetectionAndAreaSaveAndReadBack() throws Exception {
        DevSettingActivityCM page = settings("s9move");
        Activity move = tap(page, R.id.siv_move_motion);
        flip(move.findViewById(R.id.siv_move_switch));
        click(move.findViewById(R.id.btn_select_all));
        // The select-all result is recorded rather than assumed, and the reopened screen must show
        // the same area and the switch on.
        boolean all = ((MoveMotionSelectView) move.findViewById(R.id.mmsv_select_view)).isAllSelected();
        click(move.findViewById(R.id.right_text));
        awaitToast(move, R.string.set_success);
        Activity again = tap(page, R.id.siv_move_motion);
        MoveMotionSelectView area = again.findViewById(R.id.mmsv_select_view);
        assertTrue(Screens.idleUntil(() -> area.isAllSelected() == all && checked(again, R.id.siv_move_switch)));
    }

    @Test
    public void nightModeSavesAndReadsBack() throws Exception {
        DevSettingActivityCM page = settings("s9night");
        Activity night = tap(page, R.id.siv_night);
        // Night mode starts on auto; flipping the night switch clears auto on this screen at once,
        // with no save step, and the reopened screen must show the switch on and auto off.
        assertTrue(Screens.idleUntil(() -> checked(night, R.id.siv_night_auto)));
        flip(night.findViewById(R.id.siv_night_switch));
        assertFalse(checked(night, R.id.siv_night_auto));
        Activity again = tap(page, R.id.siv_night);
        assertTrue(Screens.idleUntil(() -> checked(again, R.id.siv_night_switch) && !checked(again, R.id.siv_night_auto)));
    }

    @Test
    public void lightScheduleSavesAndReadsBack() throws Exception {
        DevSettingActivityCM page = settings("s9light");
        Activity light = tap(page, R.id.siv_light_time);
        click(light.findViewById(R.id.btn_turn_on));
        Intent pickerIntent = Screens.next(light);
        Activity picker = Screens.open(com.zaldefen.ulifeplus.ui.setting.light.timesetting.TimePickerActivityCM.class, pickerIntent);
        WheelView<?> hours = picker.findViewById(R.id.wheelView_hour);
        hours.setSelection(7); // the user stops the wheel at 7
        long t = SystemClock.uptimeMillis();
        // A down and an up touch at (5, 5), 10 ms apart, follow the wheel being set to 7.
        hours.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        hours.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        click(picker.findViewById(R.id.right_text));
        // Robolectric does not deliver activity results on its own, so the picker's result code
        // and intent are handed to the light screen with receiveResult.
        shadowOf(light).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The picked hour of 7 shows as "07:00" on the light screen before the schedule is saved.
        assertEquals("07:00", ((TextView) light.findViewById(R.id.tv_turn_on_right)).getText().toString());
        click(light.findViewById(R.id.right_text));
        awaitToast(light, R.string.set_success);
        Activity again = tap(page, R.id.siv_light_time);
        assertTrue(Screens.idleUntil(() -> "07:00".equals(((TextView) again.findViewById(R.id.tv_turn_on_right)).getText().toString())));
    }

    @Test
    public void timeResetsOnTheCamera() throws Exception {
        DevSettingActivityCM page = settings("s9time");
        Activity time = tap(page, R.id.siv_time_setting);
        click(time.findViewById(R.id.btn_reset_time));
        awaitToast(time, R.string.time_setting_reset_time_success);
    }

    @Test
    public void devInfoShowsTheCameraAndFormatsTheCard() throws Exception {
        DevSettingActivityCM page = settings("s9info");
        Activity info = tap(page, R.id.siv_dev_info);
        // The test waits for the device type to load, and reads the rest of the info page after
        // that.
        assertTrue(Screens.idleUntil(() -> "IPC".equals(right(info, R.id.siv_dev_type))));
        assertEquals("standin-wifi", right(info, R.id.siv_wifi_name));
        assertEquals("1MB", right(info, R.id.siv_used_space)); // the card's three small files, in whole MB
        click(info.findViewById(R.id.btn_format_sd));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.btn_sure));
        // Formatting empties the card: used space drops to 0GB and free space reads 8GB.
        assertTrue(Screens.idleUntil(() -> "0GB".equals(right(info, R.id.siv_used_space))));
        assertEquals("8GB", right(info, R.id.siv_un_useed_space));
    }

    @Test
    public void deviceNameSavesOnThePlatform() throws Exception {
        DevSettingActivityCM page = settings("s9name");
        Activity info = tap(page, R.id.siv_dev_info);
        Activity name = tap(info, R.id.siv_dev_name);
        EditText field = name.findViewById(R.id.et_dev_name);
        field.setText("");
        click(name.findViewById(R.id.right_text));
        // An empty name is refused with a toast and the screen stays open; a valid name then saves
        // and the screen finishes.
        assertEquals(name.getString(R.string.device_name_empty), toast());
        field.setText("Porch");
        click(name.findViewById(R.id.right_text));
        assertTrue(Screens.idleUntil(name::isFinishing));
        // The local device list is emptied and the user signs in again, so the name can only come
        // from the platform's device list, which shows it was saved there.
        DeviceManager.getInstance().updateDevices(new java.util.ArrayList<>());
        Screens.signIn("s9name", "pwd12345");
        assertTrue(Screens.idleUntil(() -> DeviceManager.getInstance().findDevice(ID) != null
                && "Porch".equals(DeviceManager.getInstance().findDevice(ID).deviceName)));
    }

    @Test
    public void soothingMusicSavesAndReadsBack() throws Exception {
        // Every media source is given a 1000 ms duration with no preparation delay, so any track
        // the screen plays has media info under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        DevSettingActivityCM page = settings("s9music");
        SoothingMusicActivityCM music = tap(page, R.id.siv_soothing_music);
        RecyclerView list = music.findViewById(R.id.recyclerView);
        // The test waits for more than one row, then picks the second track.
        assertTrue(Screens.idleUntil(() -> list.getChildCount() > 1));
        click(list.getChildAt(1));
        StandInCamera.find(ID).online = false; // the save is refused: back still asks to save
        try {
            click(music.findViewById(R.id.right_text));
            awaitToast(music, R.string.set_failed);
            music.onBackPressed();
            assertFalse(music.isFinishing());
        } finally {
            StandInCamera.find(ID).online = true;
        }
        // With the camera online again, the same save succeeds and the screen finishes.
        click(music.findViewById(R.id.right_text));
        awaitToast(music, R.string.save_success);
        assertTrue(Screens.idleUntil(music::isFinishing));
        SoothingMusicActivityCM again = tap(page, R.id.siv_soothing_music);
        SoothingMusicPresenter p = presenter(again);
        // The selection is checked through the presenter's music list: entry 1 must hold Selected
        // set to true.
        assertTrue(Screens.idleUntil(() -> p.getMusicList().size() > 1
                && Boolean.TRUE.equals(p.getMusicList().get(1).get(SoothingMusicPresenter.MusicKey.Selected))));
    }

    @SuppressWarnings("unchecked")
    private static <P> P presenter(Activity a) throws Exception {
        // Reads the presenter field declared on BaseActivity by reflection; the cast to P is
        // unchecked, so a wrong type only fails where the caller uses the value.
        java.lang.reflect.Field f = com.zaldefen.ulifeplus.ui.base.BaseActivity.class.getDeclaredField("presenter");
        f.setAccessible(true);
        return (P) f.get(a);
    }

    @Test
    public void callModeSavesAndShowsOnThePage() throws Exception {
        String id = "A99762101002"; // the stand-in camera that talks full duplex
        Screens.signIn("s9call", "pwd12345", id);
        assertTrue(Screens.idleUntil(() -> DeviceManager.getInstance().findDevice(id).getConnection().isConnected()));
        DevSettingActivityCM page = Screens.open(DevSettingActivityCM.class,
                new Intent(RuntimeEnvironment.getApplication(), DevSettingActivityCM.class).putExtra("EXTRA_DEVICE_ID", id));
        // Waits until the call-mode row shows before tapping it.
        assertTrue(Screens.idleUntil(() -> page.findViewById(R.id.siv_call_mode).isShown()));
        click(page.findViewById(R.id.siv_call_mode));
        Intent next = Screens.next(page);
        Activity call = Screens.open(com.zaldefen.ulifeplus.ui.setting.callmode.CallModeActivityCM.class, next);
        ((RadioButton) call.findViewById(R.id.radioBtn_talk_back_mode)).setChecked(true);
        // Choosing talk-back and pressing back ends the call screen; its result code, with no data
        // Intent, is handed to the page by hand.
        call.onBackPressed();
        shadowOf(page).receiveResult(next, shadowOf(call).getResultCode(), null);
        // The call-mode row on the page must now read the talk-back label.
        assertEquals(page.getString(R.string.talk_back_mode), right(page, R.id.siv_call_mode));
        click(page.findViewById(R.id.siv_call_mode));
        Activity again = Screens.open(com.zaldefen.ulifeplus.ui.setting.callmode.CallModeActivityCM.class, Screens.next(page));
        // Reopening the call screen must show talk-back still checked.
        assertTrue(((RadioButton) again.findViewById(R.id.radioBtn_talk_back_mode)).isChecked());
    }

    @Test
    public void accessAndAlexaPagesOpenTheSkill() throws Exception {
        DevSettingActivityCM page = settings("s9access");
        Activity access = tap(page, R.id.siv_alexa);
        assertTrue(access.findViewById(R.id.ll_alexa).isShown());
        click(access.findViewById(R.id.btn_jump_to_alexa));
        // The Alexa row opens a screen whose button starts an Intent whose data is the alexa_url
        // string.
        assertEquals(access.getString(R.string.alexa_url), Screens.next(access).getDataString());
        // AlexaActivity.start is called directly with the page as the caller, and the screen it
        // starts is opened as AlexaActivityCM.
        com.zaldefen.ulifeplus.ui.setting.alexa.AlexaActivity.start(page);
        Activity alexa = Screens.open(com.zaldefen.ulifeplus.ui.setting.alexa.AlexaActivityCM.class, Screens.next(page));
        click(alexa.findViewById(R.id.jump_alexa));
        // The jump button must start an Intent whose data begins with the skill store address.
        assertTrue(Screens.next(alexa).getDataString().startsWith("https://skills-store.amazon.com/"));
    }

    @Test
    public void wifiOnlineSetupSendsTheNetworkToTheCamera() throws Exception {
        DevSettingActivityCM page = settings("s9wifi");
        Activity wifi = tap(page, R.id.siv_wifi_setting);
        Activity online = tap(wifi, R.id.btn_wifi_setting_online);
        RecyclerView list = online.findViewById(R.id.recyclerView);
        // The list must show two rows; the second one, picked next, is the network named
        // "neighbour".
        assertTrue(Screens.idleUntil(() -> list.getChildCount() == 2));
        click(list.getChildAt(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("neighbour", ((EditText) dialog.findViewById(R.id.et_ssid)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_password)).setText("short");
        click(dialog.findViewById(R.id.btn_set));
        // The 5-character password "short" is rejected with the format toast while the dialog
        // stays open; the 14-character one then saves.
        assertEquals(online.getString(R.string.password_format_error_tip), toast());
        ((EditText) dialog.findViewById(R.id.et_password)).setText("neighbour-pass");
        click(dialog.findViewById(R.id.btn_set));
        awaitToast(online, R.string.set_success);
        // After the success toast, the screen that follows is MainActivityCM.
        assertEquals(MainActivityCM.class.getName(), Screens.next(online).getComponent().getClassName());
        Activity info = tap(page, R.id.siv_dev_info);
        // The device info screen then shows the new network name, read from the camera.
        assertTrue(Screens.idleUntil(() -> "neighbour".equals(right(info, R.id.siv_wifi_name))));
    }

    @Test
    public void wifiOfflineSetupChecksThePasswordAndGoesToTheQrStep() throws Exception {
        DevSettingActivityCM page = settings("s9offline");
        Activity wifi = tap(page, R.id.siv_wifi_setting);
        Activity offline = tap(wifi, R.id.btn_wifi_setting_offline);
        ((TextView) offline.findViewById(R.id.et_wifi_ssid)).setText("home"); // the phone's Wi-Fi
        ((EditText) offline.findViewById(R.id.et_wifi_psw)).setText("1234");
        click(offline.findViewById(R.id.btn_add_dev_next_step));
        // The 4-character "1234" gives the too-short toast; the 8-character "12345678" moves on to
        // AddQrActivityCM.
        assertEquals(offline.getString(R.string.psw_length_less_than_), toast());
        ((EditText) offline.findViewById(R.id.et_wifi_psw)).setText("12345678");
        click(offline.findViewById(R.id.btn_add_dev_next_step));
        assertEquals(AddQrActivityCM.class.getName(), Screens.next(offline).getComponent().getClassName());
    }
}
