/*
 * Checks that deleting a camera's only scene task removes it from the screens and from the
 * platform. The task is built with ShareSceneSensorTest.addScene and opened from the task list,
 * then deleted. Each started screen is followed with Screens.next and opened with Screens.open.
 * The emptied list finishes and starts the add screen. A getSceneTaskList query through
 * PlatformModule then shows the platform keeps no task. closeDevices runs after the test, so the
 * devices registered at sign-in don't carry over into the next class.
 */
package com.zaldefen.ulifeplus.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.SceneTaskListRequest;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.setting.scenetask.SceneTaskListActivity;
import com.zaldefen.ulifeplus.ui.setting.scenetask.add.AddSceneActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Deleting a scene task; a class of its own, so the platform stand-in starts with no task. */
@RunWith(RobolectricTestRunner.class)
public class SceneTaskDeleteTest {
    private static final String ID = "A99762101001";

    /**
     * Disconnects every device's connection before clearing the app-wide list; clearing first
     * would leave getDevices with nothing to return, and the connections would stay open.
     */
    @After
    public void closeDevices() {
        for (Device device : DeviceManager.getInstance().getDevices()) device.getConnection().disconnect();
        DeviceManager.getInstance().clearDevices();
    }

    @Test
    public void sceneTaskDeletes() throws Exception {
        SceneTaskListActivity list = ShareSceneSensorTest.addScene("s9delete", "Night");
        ListView rows = list.findViewById(R.id.lv_scene);
        // Position 0 holds the task just added only because this class starts the platform with no
        // task for this account.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        AddSceneActivity scene = Screens.open(AddSceneActivity.class, Screens.next(list));
        assertTrue(Screens.idleUntil(() -> scene.findViewById(R.id.tv_scene_task_delete).isShown()));
        DevSettingScreensTest.click(scene.findViewById(R.id.tv_scene_task_delete));
        SceneTaskListActivity after = Screens.open(SceneTaskListActivity.class, Screens.next(scene));
        // with no task left, the list gives way to the add screen
        assertTrue(Screens.idleUntil(after::isFinishing));
        assertEquals(AddSceneActivity.class.getName(), Screens.next(after).getComponent().getClassName());
        PlatformModule module = PlatformModule.getInstance();
        // The query result is cast to SceneTaskListRequest for the getSceneTaskList command. A
        // null list and an empty list both count as no task left.
        SceneTaskListRequest listed = (SceneTaskListRequest) Screens.await(module,
                ApiResult.Command.getSceneTaskList, () -> module.getSceneTaskList("s9delete", ID));
        assertTrue(listed.sceneTaskList == null || listed.sceneTaskList.isEmpty());
    }
}
