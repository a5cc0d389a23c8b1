/*
 * Opens the LAN device list, waits for it to show the camera CAM, taps it and checks the play
 * screen's intent. It then runs the play screen for two seconds and checks that a capture file was
 * written for that camera. row measures and lays out the list on every call, so each poll in
 * idleUntil sees rows as soon as the adapter has them.
 */
package com.zaldefen.ulifeplus.ui.lan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;
import com.zaldefen.ulifeplus.util.FileUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The LAN list finds the stand-in LAN camera, and its play screen shows its pictures. */
@RunWith(RobolectricTestRunner.class)
public class LanDevicesTest {
    /**
     * The id that both the list row and the play intent must carry.
     */
    private static final String CAM = "LAN00000001";

    private static View row(LanDevicesActivity list) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        // Null while the list has no rows, so it can be polled.
        return rows.getChildCount() == 0 ? null : rows.getChildAt(0);
    }

    @Test
    public void findsTheCameraAndPlaysIt() {
        LanDevicesActivity list = Screens.open(LanDevicesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LanDevicesActivity.class));
        assertTrue(Screens.idleUntil(() -> row(list) != null));
        assertEquals(CAM, ((TextView) row(list).findViewById(R.id.tv_dev_id)).getText().toString());
        row(list).performClick();
        ShadowLooper.idleMainLooper();
        Intent play = Screens.next(list);
        assertEquals(CAM, play.getStringExtra("deviceId"));
        // The capture file is deleted first so the size check at the end proves a picture was
        // written during this run; File.length is 0 for a missing file.
        File shot = new File(FileUtils.getCapturePath("LanDevices", CAM));
        shot.delete();
        ActivityController<LanDevicePlayAcitity> screen = Robolectric.buildActivity(LanDevicePlayAcitity.class, play).setup();
        // Measured in wall-clock time, with the looper idled on each poll.
        long until = System.currentTimeMillis() + 2000; // let pictures arrive (15 a second)
        Screens.idleUntil(() -> System.currentTimeMillis() > until);
        screen.pause().stop().destroy(); // leaving keeps the last picture for the list's row
        assertTrue(shot.length() > 0);
    }
}
