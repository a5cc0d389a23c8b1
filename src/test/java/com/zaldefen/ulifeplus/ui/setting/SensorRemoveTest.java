/*
 * Checks that deleting a paired door sensor clears it from the sensor screen, from the platform's
 * list for the camera, and from the list shown when the screen opens again. The sensor is paired
 * through ShareSceneSensorTest, and both the row count and platformDoors are compared before and
 * after the row's delete icon is tapped. The screen is then reopened from the same settings page.
 * closeDevices runs after the test and leaves the app-wide device list empty.
 */
package com.zaldefen.ulifeplus.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.GetDevSensorListResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.setting.addsensor.AddSensorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Removing a sensor; a class of its own, so the camera stand-in starts with no door sensor. */
@RunWith(RobolectricTestRunner.class)
public class SensorRemoveTest {
    private static final String ID = "A99762101001";

    @After
    public void closeDevices() {
        for (Device device : DeviceManager.getInstance().getDevices()) device.getConnection().disconnect();
        DeviceManager.getInstance().clearDevices();
    }

    /** The door sensors the platform keeps for the camera. */
    private static long platformDoors() {
        // Counts the entries with sensorType 2 in the camera's platform sensor list. That count is
        // 1 right after pairing and must be 0 once the row is deleted.
        PlatformModule module = PlatformModule.getInstance();
        GetDevSensorListResult listed = (GetDevSensorListResult) Screens.await(module,
                ApiResult.Command.getDevSensorList, () -> module.getDevSensorListForUser(ID));
        return listed.sensorList.stream().filter(s -> s.sensorType == 2).count();
    }

    @Test
    public void sensorRemoves() throws Exception {
        DevSettingActivityCM page = ShareSceneSensorTest.settings("s9remove");
        AddSensorActivity sensors = ShareSceneSensorTest.addDoorSensor(page);
        ListView doors = sensors.findViewById(R.id.list_door);
        // Exactly one row, because this class starts the camera with no door sensor.
        assertEquals(1, doors.getChildCount());
        assertEquals(1, platformDoors());
        DevSettingScreensTest.click(doors.getChildAt(0).findViewById(R.id.item_delete));
        assertTrue(Screens.idleUntil(() -> doors.getChildCount() == 0));
        assertEquals(0, platformDoors());
        ListView again = ShareSceneSensorTest.reopened(page, R.id.list_door);
        // The reopened screen sets its adapter only after the platform answers, so the count is
        // read once an adapter exists.
        assertTrue(Screens.idleUntil(() -> again.getAdapter() != null));
        assertEquals(0, again.getAdapter().getCount());
    }
}
