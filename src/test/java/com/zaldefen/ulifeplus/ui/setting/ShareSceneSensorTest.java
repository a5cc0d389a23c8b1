/*
 * Robolectric tests drive the camera settings screens end to end. Each test signs an account in
 * through Screens, waits for the device in DeviceManager to connect, opens DevSettingActivityCM
 * and taps through its child screens, then checks both the widgets and the values StandInCamera
 * holds. The helpers build on each other: settings opens the page, addDoorSensor pairs a sensor on
 * it, and addScene uses both to save a scene task. A child screen is opened by taking the intent
 * its parent started and launching it by hand, and its result is handed back through
 * shadowOf(...).receiveResult. DeviceManager's device list is shared across the whole process, so
 * closeDevices runs after every test and also mid-test whenever the signed-in account changes.
 */
package com.zaldefen.ulifeplus.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.obravia.platform.device.jni.StandInCamera;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.setting.addsensor.AddSensorActivity;
import com.zaldefen.ulifeplus.ui.setting.addsensor.item.SensorItemActivity;
import com.zaldefen.ulifeplus.ui.setting.scenetask.SceneTaskListActivity;
import com.zaldefen.ulifeplus.ui.setting.scenetask.add.AddSceneActivity;
import com.zaldefen.ulifeplus.ui.setting.scenetask.item.ShowSensorListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sharing a camera, its scene tasks, its sensors and its temperature alarm, on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ShareSceneSensorTest {
    /**
     * The camera every test binds and opens; shareWithAnotherAccountAndStop also binds a second id
     * as the friend's own camera.
     */
    private static final String ID = "A99762101001";

    /** The devices stay in the app-wide list; each test leaves with them closed. */
    @After
    public void closeDevices() {
        // Each connection is dropped before the list is emptied, so the next sign-in starts with
        // no device and no open connection from an earlier account.
        for (Device device : DeviceManager.getInstance().getDevices()) device.getConnection().disconnect();
        DeviceManager.getInstance().clearDevices();
    }

    /** Signs in with the stand-in camera bound and connected, and opens its settings page. */
    static DevSettingActivityCM settings(String user) {
        Screens.signIn(user, "pwd12345", ID);
        Device device = DeviceManager.getInstance().findDevice(ID);
        // The test fails here if the connection is not up before idleUntil returns false.
        assertTrue(Screens.idleUntil(() -> device.getConnection().isConnected()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DevSettingActivityCM.class);
        // The settings page is told which device to show through this extra.
        intent.putExtra("EXTRA_DEVICE_ID", ID);
        return Screens.open(DevSettingActivityCM.class, intent);
    }

    private static String text(Activity a, int view) {
        // The cast assumes the id names a TextView on the activity's layout.
        return ((TextView) a.findViewById(view)).getText().toString();
    }

    /** The user stops the wheel at this position. */
    private static void pick(WheelPicker wheel, int position) {
        // The position is set first, then a down-up touch pair at (5,5), 10 ms apart, is fed in to
        // end the gesture.
        wheel.setSelectedItemPosition(position);
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void temperatureAlarmSavesAndReadsBack() throws Exception {
        DevSettingActivityCM page = settings("s9temp");
        Activity temp = DevSettingScreensTest.tap(page, R.id.siv_temp_alarm);
        String c = temp.getString(R.string.temp_setting_centigrade);
        // Before any edit, the screen must show the camera's stored upper limit: 50 followed by
        // the unit string.
        assertTrue(Screens.idleUntil(() -> ("50" + c).equals(text(temp, R.id.tv_currentUpperLimit))));
        // right_text is tapped here before the limits change and again at the end, where the
        // set_success toast follows.
        DevSettingScreensTest.click(temp.findViewById(R.id.right_text));
        DevSettingScreensTest.flip(temp.findViewById(R.id.switch_button_upper_limit));
        String upper = temp.getString(R.string.temp_setting_upper_limit_setting);
        assertTrue(Screens.idleUntil(() -> upper.equals(text(temp, R.id.tv_set_temp_tip))));
        WheelPicker wheel = temp.findViewById(R.id.wheelPicker);
        // Position 50 on a wheel starting at -10 gives -10 + 50 = 40.
        pick(wheel, 50); // -10..50: 40
        DevSettingScreensTest.click(temp.findViewById(R.id.ll_lowerLimit));
        String lower = temp.getString(R.string.temp_setting_lower_limit_setting);
        assertTrue(Screens.idleUntil(() -> lower.equals(text(temp, R.id.tv_set_temp_tip))));
        // With the upper limit now 40, the lower wheel runs -10..40, so position 10 gives -10 + 10
        // = 0.
        pick(wheel, 10); // -10..40: 0
        assertEquals("40" + c, text(temp, R.id.tv_upper_limit));
        assertEquals("0" + c, text(temp, R.id.tv_lower_limit));
        DevSettingScreensTest.click(temp.findViewById(R.id.right_text));
        DevSettingScreensTest.awaitToast(temp, R.string.set_success);
        // The camera may store the limit as "40.0", so ".0" is stripped before comparing with
        // "40".
        assertEquals("40", StandInCamera.find(ID).value("max_alarm_value").replace(".0", ""));
        // A fresh temperature screen opened from the same page reads the limits back from the
        // camera, not from the earlier screen.
        Activity again = DevSettingScreensTest.tap(page, R.id.siv_temp_alarm);
        assertTrue(Screens.idleUntil(() -> ("40" + c).equals(text(again, R.id.tv_currentUpperLimit))
                && ("0" + c).equals(text(again, R.id.tv_currentLowerLimit))));
    }

    @Test
    public void shareWithAnotherAccountAndStop() throws Exception {
        // The friend account signs in before the owner; settings then signs the owner in and opens
        // the page.
        Screens.signIn("s9friend", "pwd12345");
        DevSettingActivityCM page = settings("s9owner");
        Activity share = DevSettingScreensTest.tap(page, R.id.siv_share);
        ((EditText) share.findViewById(R.id.et_username)).setText("s9friend");
        DevSettingScreensTest.click(share.findViewById(R.id.btn_add_dev));
        DevSettingScreensTest.awaitToast(share, R.string.share_success);
        RecyclerView list = share.findViewById(R.id.recycler_view);
        // The share list must hold exactly one row, whose label is the friend's name prefixed with
        // "ID:".
        assertTrue(Screens.idleUntil(() -> list.getChildCount() == 1));
        assertEquals("ID:s9friend", text(share, R.id.tv_user_id));
        closeDevices();
        Screens.signIn("s9friend", "pwd12345");
        // Once the friend signs in again, the owner's camera appears in their device list.
        assertTrue(Screens.idleUntil(() -> DeviceManager.getInstance().findDevice(ID) != null));

        closeDevices();
        Screens.signIn("s9owner", "pwd12345");
        // page is still the owner's earlier settings activity; tapping it again opens a new share
        // screen that loads the list again.
        Activity again = DevSettingScreensTest.tap(page, R.id.siv_share);
        RecyclerView shared = again.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> shared.getChildCount() == 1));
        // With one row in the list, the first tv_del_share found is that row's delete control.
        DevSettingScreensTest.click(again.findViewById(R.id.tv_del_share));
        assertTrue(Screens.idleUntil(() -> shared.getChildCount() == 0));
        closeDevices();
        Screens.signIn("s9friend", "pwd12345", "A99762101002"); // with a camera of their own, to see the list came
        assertTrue(DeviceManager.getInstance().findDevice("A99762101002") != null);
        // The shared camera must be gone while the friend's own camera is present.
        assertTrue(DeviceManager.getInstance().findDevice(ID) == null);
    }

    private static String firstName(android.widget.ListView list) {
        return name(list, 0);
    }

    private static String name(android.widget.ListView list, int row) {
        // Returns null when the row is past the laid-out children, since a ListView's children are
        // only the rows it has drawn.
        return list.getChildCount() <= row ? null : ((TextView) list.getChildAt(row).findViewById(R.id.item_tv)).getText().toString();
    }

    /** The row of a sensor still under its area name (the one just paired; the camera keeps earlier tests' sensors). */
    static int areaRow(android.widget.ListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // name is never null inside this loop because i stays below the child count; the first
            // row whose name starts with the defence_area string wins.
            if (name(list, i).startsWith(list.getContext().getString(R.string.defence_area))) return i;
        }
        return -1;
    }

    private static boolean shows(android.widget.ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(name(list, i))) return true;
        }
        return false;
    }

    /** Pairs a door sensor through the add screens; the sensor screen lists it under its area name. */
    static AddSensorActivity addDoorSensor(DevSettingActivityCM page) throws Exception {
        AddSensorActivity sensors = DevSettingScreensTest.tap(page, R.id.siv_add_sensor);
        DevSettingScreensTest.click(sensors.findViewById(R.id.door_sensor));
        Intent step = Screens.next(sensors);
        Activity item = Screens.open(SensorItemActivity.class, step);
        // The three step images are tapped in order and then btn_add; the item screen finishes
        // once pairing succeeds.
        for (int v : new int[] {R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.btn_add}) DevSettingScreensTest.click(item.findViewById(v));
        assertTrue(Screens.idleUntil(item::isFinishing));
        // Robolectric does not pass results between activities launched by hand, so the item
        // screen's result is delivered back under the intent that started it.
        shadowOf(sensors).receiveResult(step, shadowOf(item).getResultCode(), shadowOf(item).getResultIntent());
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast(); // the sensor screens' own toast view
        // The toast's view is itself the TextView, so it is cast directly.
        assertEquals(sensors.getString(R.string.add_sensor_success), ((TextView) toast.getView()).getText().toString());
        android.widget.ListView doors = sensors.findViewById(R.id.list_door);
        // Waits until the list refreshes with a row that has not been renamed yet.
        assertTrue(Screens.idleUntil(() -> areaRow(doors) >= 0));
        return sensors;
    }

    @Test
    public void sensorAddsAndLists() throws Exception {
        addDoorSensor(settings("s9sensor"));
    }

    /** The sensor list the platform gives when the sensor screen opens again. */
    static android.widget.ListView reopened(DevSettingActivityCM page, int list) throws Exception {
        // The tap opens a new AddSensorActivity that loads its lists again, so a check on it shows
        // what was saved rather than what the old screen's views hold.
        return ((Activity) DevSettingScreensTest.tap(page, R.id.siv_add_sensor)).findViewById(list);
    }

    @Test
    public void sensorRenames() throws Exception {
        DevSettingActivityCM page = settings("s9rename");
        AddSensorActivity sensors = addDoorSensor(page);
        android.widget.ListView doors = sensors.findViewById(R.id.list_door);
        ((android.view.ViewGroup) doors.getChildAt(areaRow(doors))).getChildAt(0).performClick(); // the row's icon
        android.app.Dialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_address_name)).setText("Back door");
        // Confirming the dialog sends the rename; the old sensor screen's list must then update in
        // place.
        dialog.findViewById(R.id.tv_positive).performClick();
        assertTrue(Screens.idleUntil(() -> shows(doors, "Back door")));
        android.widget.ListView again = reopened(page, R.id.list_door);
        assertTrue(Screens.idleUntil(() -> shows(again, "Back door")));
    }

    /** Picks the first sensor the platform lists on the sensor-choice screen this one opens. */
    private static void choose(Activity scene, int item) {
        DevSettingScreensTest.click(scene.findViewById(item));
        Intent step = Screens.next(scene);
        Activity choice = Screens.open(ShowSensorListActivity.class, step);
        android.widget.ListView list = choice.findViewById(R.id.lv_scene);
        assertTrue(Screens.idleUntil(() -> list.getChildCount() > 0));
        // Row 0 is selected, and the back press finishes the choice screen with its result, which
        // is handed back by hand.
        list.performItemClick(list.getChildAt(0), 0, 0);
        choice.onBackPressed();
        shadowOf(scene).receiveResult(step, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
    }

    /** Adds a scene task (a door sensor to run, the camera's sound sensor as its condition) from the
     *  settings page; the task list it returns to shows it. */
    static SceneTaskListActivity addScene(String user, String name) throws Exception {
        DevSettingActivityCM page = settings(user);
        addDoorSensor(page);
        Activity tasks = DevSettingScreensTest.tap(page, R.id.siv_scene);
        android.widget.ListView before = tasks.findViewById(R.id.lv_scene);
        // With no saved tasks, the task list finishes itself and starts the add screen; otherwise
        // it shows rows. The wait ends on whichever happens.
        assertTrue(Screens.idleUntil(() -> tasks.isFinishing() || before.getChildCount() > 0));
        // The count is read only after the wait, so the saved task must raise it by exactly one;
        // it is 0 when the list finished itself.
        int count = before.getChildCount();
        if (!tasks.isFinishing()) DevSettingScreensTest.click(tasks.findViewById(R.id.right_img)); // else, none yet: it opens the add screen
        Activity scene = Screens.open(AddSceneActivity.class, Screens.next(tasks));
        if (name != null) { // else the user leaves the name row as it is
            DevSettingScreensTest.click(scene.findViewById(R.id.scene_name));
            android.app.Dialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) dialog.findViewById(R.id.et_address_name)).setText(name);
            dialog.findViewById(R.id.tv_positive).performClick();
            // Right after naming, the save control stays hidden because neither the task nor the
            // condition has been chosen yet.
            assertTrue(!scene.findViewById(R.id.right_text).isShown()); // a new scene saves only with both lists
        }
        // The task sensor is chosen first and the condition second; once both are set, right_text
        // saves.
        choose(scene, R.id.add_scene);
        choose(scene, R.id.add_condition);
        DevSettingScreensTest.click(scene.findViewById(R.id.right_text));
        // Saving starts the task list again, and its rows are read from that new screen.
        SceneTaskListActivity list = Screens.open(SceneTaskListActivity.class, Screens.next(scene));
        android.widget.ListView rows = list.findViewById(R.id.lv_scene);
        assertTrue(Screens.idleUntil(() -> rows.getChildCount() == count + 1));
        return list;
    }

    private static int taskRow(Activity list, String name) {
        android.widget.ListView rows = list.findViewById(R.id.lv_scene);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Rows are matched on the exact tv_left_text text; the first match is returned, or -1
            // if none matches.
            if (name.equals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_left_text)).getText().toString())) return i;
        }
        return -1;
    }

    @Test
    public void sceneTaskAddsAndLists() throws Exception {
        // The whole add flow, including its count check, runs inside addScene; this test only adds
        // the name lookup.
        SceneTaskListActivity list = addScene("s9scene", "Night");
        assertTrue(taskRow(list, "Night") >= 0);
    }

    @Test
    public void sceneTaskSavedWithoutANameHasNoPlaceholderName() throws Exception {
        // A task saved with its name row untouched must show an empty label, so the lookup
        // searches for the empty string.
        assertTrue(taskRow(addScene("s9noname", null), "") >= 0);
    }
}
