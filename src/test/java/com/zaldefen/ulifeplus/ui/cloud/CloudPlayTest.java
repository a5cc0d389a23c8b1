/*
 * Plays a camera's stored cloud video. play() gives the camera the free plan and one 30-second
 * stored segment, logs in and opens cloud playback. The tests then check the day list and
 * timeline, play the event and save a clip, and try a clip that runs past the stored file. The
 * clip test routes HTTP through the server using JVM proxy properties. stop() clears those
 * properties, disconnects every device and clears DeviceManager, because all of these outlive the
 * test.
 */
package com.zaldefen.ulifeplus.ui.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;

import com.obravia.platform.device.jni.StandInCamera;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;
import com.zaldefen.ulifeplus.data.cloud.CloudModule;
import com.zaldefen.ulifeplus.data.cloud.CloudServer;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.cloud.play.CloudPlayActivity;
import com.zaldefen.ulifeplus.ui.cloud.play.CloudPlayActivityCM;
import com.zaldefen.ulifeplus.ui.cloud.play.savevideo.SaveVideoActivityCM;
import com.zaldefen.ulifeplus.views.GosCloudVideoView;
import com.zaldefen.ulifeplus.views.timescale.model.ListType;
import com.zaldefen.ulifeplus.views.timescale.view.TimeScaleRecyclerView;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** For a camera with cloud service the stored video events are listed by day, played and saved. */
@RunWith(RobolectricTestRunner.class)
public class CloudPlayTest {
    static final String ID = "A99762101001";
    /**
     * Set in each test and stopped in stop().
     */
    private CloudServer server;

    @After
    public void stop() {
        server.stop();
        // These properties are JVM-wide, so they must be cleared or later tests would also go
        // through the proxy.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("http.nonProxyHosts");
        // the devices stay in the app-wide list: each test leaves with them closed
        for (Device device : DeviceManager.getInstance().getDevices()) device.getConnection().disconnect();
        DeviceManager.getInstance().clearDevices();
    }

    /** Opens cloud playback of a camera with the free plan and a stored motion alarm; autoPlay -1 plays nothing. */
    static CloudPlayActivityCM play(CloudServer server, String user, long alarm, long autoPlay) throws Exception {
        CloudModule.setServerUrl(server.getUrl());
        // The capability is set on the simulated camera before logging in.
        StandInCamera.find(ID).cap = "01";
        SubscriptionTest.freeService(server, ID);
        // This stores one segment covering the alarm time through 30 seconds later. The times are
        // epoch seconds.
        server.addSegment(ID, alarm, alarm + 30, 1);
        Screens.logIn(user, "cloud1234", ID);
        // as the subscription detail opens it, or a notification's detail with the alarm's time to play
        return Screens.open(CloudPlayActivityCM.class, CloudPlayActivity.createIntent(RuntimeEnvironment.getApplication(),
                ID, 0, 2, 0, false, true, autoPlay, false));
    }

    /** An alarm time this many seconds ago, or midnight when today is younger. */
    private static long alarmSecondsAgo(long seconds) {
        // Worked example: at 00:05, which is 300 s after midnight, asking for 600 s ago gives
        // 23:55 yesterday. max() lifts that to today's midnight, so the event always falls on
        // today's date.
        return Math.max(System.currentTimeMillis() / 1000 - seconds,
                LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
    }

    @Test
    public void eventsAreListedByDay() throws Exception {
        server = CloudServer.start(0);
        // Ten minutes back, the alarm is on today's date and, as with the clip test's one minute,
        // it ends before now.
        long alarm = alarmSecondsAgo(600);
        CloudPlayActivityCM play = play(server, "s11play@test.com", alarm, -1L);
        Spinner days = play.findViewById(R.id.spinner);
        assertTrue(Screens.idleUntil(() -> days.getAdapter() != null && days.getAdapter().getCount() > 0));
        // The newest day, today, must be the one selected.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), days.getSelectedItem());
        TimeScaleRecyclerView timeline = play.findViewById(R.id.recyclerTimeScaleView);
        // alarm + 10 lies inside the 30-second segment, so the timeline must hold an item for it.
        assertTrue(Screens.idleUntil(() -> timeline.getTimeItem(ListType.Normal, alarm + 10) != null));
    }

    @Test
    public void eventIsPlayedAndClipSaved() throws Exception {
        server = CloudServer.start(0);
        // presigned storage URLs name the endpoint's host without its port: this machine's HTTP
        // proxy setting routes them to the stand-in, which serves the object under the URL's key
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The proxy port is taken from the server's URL, since the server is started on port 0.
        System.setProperty("http.proxyPort", String.valueOf(java.net.URI.create(server.getUrl()).getPort()));
        // An empty value stops the JVM's default exclusions for local hosts, so local URLs also go
        // through the proxy.
        System.setProperty("http.nonProxyHosts", "");
        long alarm = alarmSecondsAgo(60);
        // Passing the alarm time as autoPlay makes the screen play that event as soon as it opens.
        CloudPlayActivityCM play = play(server, "s11clip@test.com", alarm, alarm);
        GosCloudVideoView video = play.findViewById(R.id.videoView);
        TimeScaleRecyclerView timeline = play.findViewById(R.id.recyclerTimeScaleView);
        // playing, and the timeline follows the pictures into the event
        assertTrue(Screens.idleUntil(() -> video.getPlayerStatus() == 2 && timeline.getSimulateDrivenScrollTime() > alarm));
        play.findViewById(R.id.btn_cloud_play_video_cut).performClick();
        SaveVideoActivityCM save = Screens.open(SaveVideoActivityCM.class, Screens.next(play));
        // The save screen offers a 20-second clip by default.
        assertEquals("00:20", ((TextView) save.findViewById(R.id.tv_save_continueTime)).getText().toString());
        save.findViewById(R.id.right_text).performClick();
        String saved = save.getString(R.string.save_video_path);
        assertTrue(Screens.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(saved)));
        // The saved file's path is what the success toast shows after the text of save_video_path.
        byte[] clip = Files.readAllBytes(Paths.get(ShadowToast.getTextOfLatestToast().substring(saved.length())));
        // The server serves the stored event under the camera id and the alarm time.
        byte[] served = new URL(server.getUrl() + ID + "/" + alarm + ".mp4").openStream().readAllBytes();
        // twenty seconds of the stored event, one 48-byte picture a second
        assertEquals(20 * 48, clip.length);
        // ISO-8859-1 maps each byte to exactly one char. The string check therefore asks whether
        // the clip's bytes appear as one unbroken run within the served file.
        assertTrue(new String(served, StandardCharsets.ISO_8859_1).contains(new String(clip, StandardCharsets.ISO_8859_1)));
    }

    @Test
    public void aClipRunningPastTheStoredVideoIsReportedNotSaved() throws Exception {
        server = CloudServer.start(0);
        long alarm = alarmSecondsAgo(600);
        CloudPlayActivityCM play = play(server, "s11past@test.com", alarm, -1L);
        // the event ran on ten seconds past its stored file; the save screen starts twenty seconds in
        SaveVideoActivityCM.start(play, ID, 0, 0, alarm + 20, 0, alarm + 40,
                "[{\"startTime\":" + alarm + ",\"endTime\":" + (alarm + 30) + "}]");
        SaveVideoActivityCM save = Screens.open(SaveVideoActivityCM.class, Screens.next(play));
        // 40 − 20 gives the 20 seconds shown.
        assertEquals("00:20", ((TextView) save.findViewById(R.id.tv_save_continueTime)).getText().toString());
        save.findViewById(R.id.right_text).performClick();
        String failed = save.getString(R.string.message_save_failed);
        // Saving must end with the failure toast and not with a saved path.
        assertTrue(Screens.idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
    }
}
