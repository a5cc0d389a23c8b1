package com.zaldefen.ulifeplus.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.obravia.platform.device.jni.StandInCamera;
import com.suke.widget.SwitchButton;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.message.center.MessageCenterActivityCM;
import com.zaldefen.ulifeplus.ui.message.settingsnew.MessageSettingsNewActivityCM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The message settings read each device's push switch from the platform and save a change there; with push off,
 *  the camera's alarm posts no notification. */
@RunWith(RobolectricTestRunner.class)
public class PushSettingsTest {

    @Test
    public void pushSwitchIsReadAndSaved() {
        Screens.logIn("s11set@test.com", "push1234", MessageCenterTest.ID);
        MessageCenterActivityCM center = Screens.open(MessageCenterActivityCM.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivityCM.class));
        center.findViewById(R.id.btn_setting).performClick();
        Intent next = Screens.next(center);
        assertEquals(MessageSettingsNewActivityCM.class.getName(), next.getComponent().getClassName());
        SwitchButton on = pushSwitch(Screens.open(MessageSettingsNewActivityCM.class, next));
        assertTrue(on.isChecked());
        on.toggle(false); // the tap on the switch, without its slide
        ShadowLooper.idleMainLooper();

        assertFalse(pushSwitch(Screens.open(MessageSettingsNewActivityCM.class, next)).isChecked());

        // the camera's own alarm, on its connection, reaches the push receiver
        assertTrue(Screens.idleUntil(() -> DeviceManager.getInstance().findDevice(MessageCenterTest.ID).getConnection().isConnected()));
        StandInCamera.find(MessageCenterTest.ID).raiseAlarm(1, 0, "motion");
        assertTrue(Screens.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.zaldefen.pushmsg.action".equals(i.getAction())
                        && RuntimeEnvironment.getApplication().getPackageName().equals(i.getPackage())))); // for this app alone
        ShadowLooper.idleMainLooper();
        assertEquals(0, shadowOf(MessageCenterTest.notifications()).size());
    }

    private static SwitchButton pushSwitch(Activity settings) {
        RecyclerView list = settings.findViewById(R.id.recycler_view);
        // laid out afresh until the row is bound to the screen's latest list
        assertTrue(Screens.idleUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            return row != null && row.getAdapterPosition() == 0 && list.getAdapter().getItemCount() == 1;
        }));
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switch_button);
    }
}
