package com.zaldefen.ulifeplus.ui.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.obravia.platform.device.jni.StandInCamera;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;
import com.zaldefen.ulifeplus.data.cloud.CloudModule;
import com.zaldefen.ulifeplus.data.cloud.CloudServer;
import com.zaldefen.ulifeplus.ui.cloud.play.CloudPlayActivity;
import com.zaldefen.ulifeplus.ui.cloud.play.CloudPlayActivityCM;
import com.zaldefen.ulifeplus.views.timescale.model.ListType;
import com.zaldefen.ulifeplus.views.timescale.view.TimeScaleRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** For a camera with cloud service the stored video events are listed by day. */
@RunWith(RobolectricTestRunner.class)
public class CloudPlayTest {
    static final String ID = "A99762101001";
    private CloudServer server;

    @After
    public void stop() {
        server.stop();
    }

    /** Opens cloud playback of a camera with the free plan and a stored motion alarm. */
    static CloudPlayActivityCM play(CloudServer server, String user, long alarm) throws Exception {
        CloudModule.setServerUrl(server.getUrl());
        StandInCamera.find(ID).cap = "01";
        SubscriptionTest.freeService(server, ID);
        server.addSegment(ID, alarm, alarm + 30, 1);
        Screens.logIn(user, "cloud1234", ID);
        // as the subscription detail opens it
        return Screens.open(CloudPlayActivityCM.class, CloudPlayActivity.createIntent(RuntimeEnvironment.getApplication(),
                ID, 0, 2, 0, false, true, -1L, false));
    }

    @Test
    public void eventsAreListedByDay() throws Exception {
        server = CloudServer.start(0);
        // ten minutes ago, or at midnight when today is younger
        long alarm = Math.max(System.currentTimeMillis() / 1000 - 600,
                java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond());
        CloudPlayActivityCM play = play(server, "s11play@test.com", alarm);
        Spinner days = play.findViewById(R.id.spinner);
        assertTrue(Screens.idleUntil(() -> days.getAdapter() != null && days.getAdapter().getCount() > 0));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), days.getSelectedItem());
        TimeScaleRecyclerView timeline = play.findViewById(R.id.recyclerTimeScaleView);
        assertTrue(Screens.idleUntil(() -> timeline.getTimeItem(ListType.Normal, alarm + 10) != null));
    }
}
