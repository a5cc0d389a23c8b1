package com.zaldefen.ulifeplus.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.jni.StandInCamera;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.ui.message.center.MessageCenterActivityCM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A sensor alarm of the plug is notified, listed in the message center, and its notification opens the IoT push screen. */
@RunWith(RobolectricTestRunner.class)
public class IotPushActivityTest {
    static final String PLUG = "A99762101005";

    @Test
    public void plugAlarmIsNotifiedListedAndShown() {
        Screens.logIn("s11iot@test.com", "push1234", PLUG);
        PlatformModule module = PlatformModule.getInstance();
        // the sensor screen names the plug's door sensor on the platform
        Screens.await(module, ApiResult.Command.addDeviceSensor, () -> module.addDeviceSensor(PLUG, "000101", 2, 1, "Front door", null));
        // the first alarm of a sensor the app does not know yet fetches the sensor names, the next is notified
        StandInCamera.find(PLUG).sensorAlarm(52, "000101");
        Application app = RuntimeEnvironment.getApplication();
        // The preferences file is named from the plug id plus "iot". A stored type entry for the
        // sensor marks that the names have been fetched, so the second alarm can be notified.
        assertTrue(Screens.idleUntil(() -> app.getSharedPreferences(PLUG + "iot", 0).contains("000101:type")));
        StandInCamera.find(PLUG).sensorAlarm(52, "000101");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected, so the first alarm must not have produced one.
        assertTrue(Screens.idleUntil(() -> shadowOf(notifications).size() == 1));

        MessageCenterActivityCM center = Screens.open(MessageCenterActivityCM.class, new Intent(app, MessageCenterActivityCM.class));
        RecyclerView list = center.findViewById(R.id.recycler_view);
        // The list fills asynchronously, so the adapter may still be null right after the screen
        // opens.
        assertTrue(Screens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));

        // The notification's content intent is a broadcast, and its saved intent is sent by hand.
        // Idling the main looper lets the receiver run and start the next activity.
        app.sendBroadcast(shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent());
        ShadowLooper.idleMainLooper();
        IotPushActivity iot = Screens.open(IotPushActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals(iot.getString(R.string.iot_alarm_door_open), ((TextView) iot.findViewById(R.id.tv_cause)).getText().toString());
        // The position text is the come_from format filled with the sensor name that
        // addDeviceSensor was given above.
        assertEquals(String.format(iot.getString(R.string.come_from), "Front door"),
                ((TextView) iot.findViewById(R.id.tv_position)).getText().toString());
    }
}
