package com.zaldefen.ulifeplus.ui.notification;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;
import com.zaldefen.ulifeplus.entity.PushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The IoT push screen shows a sensor alarm as the push receiver hands it over. */
@RunWith(RobolectricTestRunner.class)
public class IotPushActivityTest {

    @Test
    public void showsTheSensorAlarm() {
        Screens.logIn("s11iot@test.com", "push1234", "A99762101005");
        // as the receiver makes it for a door sensor (type 2) that opened
        PushMessage message = new PushMessage();
        message.uid = "A99762101005";
        message.alarmType = 52;
        message.url = "2";
        message.subId = "000101";
        message.detail = "Front door";
        message.tsDisplay = 1700000000000L;
        IotPushActivity iot = Screens.open(IotPushActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IotPushActivity.class).putExtra("EXTRA_PUSH_MSG", message));
        assertEquals(iot.getString(R.string.iot_alarm_door_open), ((TextView) iot.findViewById(R.id.tv_cause)).getText().toString());
        assertEquals(String.format(iot.getString(R.string.come_from), "Front door"),
                ((TextView) iot.findViewById(R.id.tv_position)).getText().toString());
    }
}
