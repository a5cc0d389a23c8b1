/*
 * Follows a camera alarm from its raising to the screens that show it. alarmListed, shared with
 * DeleteMessagesTest, raises a motion alarm on the camera with UID ID, waits for exactly one
 * notification, then opens the message center and lays out its list until it has items. The tests
 * check the notification title, the detail screen opened from the first row, and the history
 * screen: today's alarm is listed, and a year chosen in the date picker shows none. DeviceManager
 * is cleared before each test so devices from another test are not listed.
 */
package com.zaldefen.ulifeplus.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obravia.platform.device.jni.StandInCamera;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.message.center.MPSHistoryMsgActivity;
import com.zaldefen.ulifeplus.ui.message.center.MessageCenterActivityCM;
import com.zaldefen.ulifeplus.ui.notification.NotificationDetailActivityCM;
import com.zaldefen.ulifeplus.views.WheelsView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A camera alarm arrives as a push message, shows a notification, is kept and listed in the message center. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    /**
     * The camera UID bound at logIn, shared with DeleteMessagesTest and PushSettingsTest.
     */
    static final String ID = "A99762101001";

    /** Raises a motion alarm on the camera and opens the message center once it lists it. */
    static RecyclerView alarmListed(MessageCenterActivityCM[] center) {
        StandInCamera.find(ID).raiseAlarm(1, 0, "motion");
        // One notification must be posted before the center opens, so the message is already
        // stored when the list loads.
        assertTrue(Screens.idleUntil(() -> shadowOf(notifications()).size() == 1));
        center[0] = Screens.open(MessageCenterActivityCM.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivityCM.class));
        RecyclerView list = center[0].findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // measure(0, 0) is an UNSPECIFIED measure spec; with the fixed layout it binds view
        // holders, so findViewHolderForAdapterPosition can return the rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Before
    public void setUp() {
        DeviceManager.getInstance().clearDevices(); // statics outlive each test's application
    }

    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void alarmShowsANotificationIsListedAndItsDetailOpens() {
        Screens.logIn("s11msg@test.com", "push1234", ID);
        MessageCenterActivityCM[] center = new MessageCenterActivityCM[1];
        RecyclerView list = alarmListed(center);
        // The only notification, posted for the alarm, carries the app name as its title.
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name),
                shadowOf(shown).getContentTitle().toString());

        ((View) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name).getParent()).performClick();
        Intent next = Screens.next(center[0]);
        assertEquals(NotificationDetailActivityCM.class.getName(), next.getComponent().getClassName());
        NotificationDetailActivityCM detail = Screens.open(NotificationDetailActivityCM.class, next);
        // The detail screen names the camera through the come_from format string.
        assertEquals(String.format(detail.getString(R.string.come_from), ID),
                ((TextView) detail.findViewById(R.id.tv_msgFrom)).getText().toString());
    }

    @Test
    public void historyListsTheMessagesOfTheDayAsked() {
        Screens.logIn("s17hist@test.com", "push1234", ID);
        StandInCamera.find(ID).raiseAlarm(1, 0, "motion");
        MessageCenterActivityCM center = Screens.open(MessageCenterActivityCM.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivityCM.class));
        center.findViewById(R.id.tv_history_msg).performClick();
        MPSHistoryMsgActivity history = Screens.open(MPSHistoryMsgActivity.class, Screens.next(center));
        RecyclerView list = history.findViewById(R.id.lrv_history_msg);
        // More than two items means today's alarm is listed between the header and the footer.
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getItemCount() > 2)); // header, today's alarms, footer
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Position 1 is the first alarm row, just after the header.
        String shown = ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_time)).getText().toString();
        // Passing the text as the assertion message shows it when the check fails; the expected
        // prefix is today's date in yyyy-MM-dd.
        assertTrue(shown, shown.startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));

        history.findViewById(R.id.tv_show_dates).performClick();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelsView) ((android.view.ViewGroup) picker.findViewById(R.id.ll_picker_wheels)).getChildAt(0)).setCurrentItem(0); // the year 2010
        picker.findViewById(R.id.btn_picker_confirm).performClick();
        // Two items means header and footer only: the day picked from the wheels has no messages.
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getItemCount() == 2));
    }
}
