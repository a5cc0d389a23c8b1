package com.zaldefen.ulifeplus.ui.nvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zaldefen.media.player.nvr.NvrPlayerView;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.views.SettingItemView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The stand-in NVR: four channels at once, one channel alone, its settings, a channel's records. */
@RunWith(RobolectricTestRunner.class)
public class NvrScreensTest {
    private static final String NVR = "A99762101004";

    @Before
    public void forgetTheLastTestsState() {
        Screens.forgetTheLastTestsState();
    }

    @After
    public void letTheBindingsTakeTapsAgain() {
        Screens.closeTheDevices();
    }

    /** The four-view screen as the device list opens it for an online NVR. */
    private static NvrFourActivityCM four(String user) {
        Screens.logIn(user, "pass1234", NVR); // the login screen opens the message store the screen lists from
        Device nvr = DeviceManager.getInstance().findDevice(NVR);
        // The online flag is awaited first and then passed in the intent, so the screen starts
        // with the NVR already reported online.
        assertTrue(Screens.idleUntil(nvr::isPlatDevOnline));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NvrFourActivityCM.class)
                .putExtra("EXTRA_DEVICE_ID", NVR).putExtra("deviceName", nvr.deviceName)
                .putExtra("isPlatDevOnline", nvr.isPlatDevOnline());
        return Screens.open(NvrFourActivityCM.class, intent);
    }

    private static boolean playing(NvrPlayerView view) {
        // Returns the result of Screens.idleUntil for the video status check, and the callers
        // assert it.
        return Screens.idleUntil(() -> view.getVideoStatus() == 22);
    }

    @Test
    public void fourViewPlaysFourChannelsAndADoubleTapPlaysOne() {
        NvrFourActivityCM four = four("nvrfour@example.com");
        // The four-view grid holds one player view per channel, at indexes 0 to 3.
        assertEquals(4, four.mNvrPlayView.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertTrue("channel " + i, playing((NvrPlayerView) four.mNvrPlayView.getChildAt(i)));
        }
        // The touches go to the first child of channel 2's player view, not to the player view
        // itself.
        View surface = ((NvrPlayerView) four.mNvrPlayView.getChildAt(2)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // Two down/up pairs, each held 50 ms and starting 150 ms apart, make a double tap. All
        // four events share the current uptime as their down time base, so the gesture timing
        // holds together.
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 5, 5, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 5, 5, 0));
        // The double tap starts the single-channel screen with the tapped index in the "channel"
        // extra, so 2 is expected.
        Intent single = Screens.next(four);
        assertEquals(2, single.getIntExtra("channel", -1));
        NvrSinglePlayActivity one = Screens.open(NvrSinglePlayActivity.class, single);
        assertTrue(playing(one.mNvrPlayView.getSingleView()));
    }

    @Test
    public void settingsShowTheNvrsInfo() {
        NvrFourActivityCM four = four("nvrset@example.com");
        // The right icon starts the settings screen, which is opened from the next started intent.
        four.findViewById(R.id.right_img).performClick();
        NvrSettingActivityCM setting = Screens.open(NvrSettingActivityCM.class, Screens.next(four));
        ((SettingItemView) setting.findViewById(R.id.siv_dev_info)).getChildAt(0).performClick();
        NvrDevActivityCM info = Screens.open(NvrDevActivityCM.class, Screens.next(setting));
        // The id row is filled at once, but the type row is filled later, so the type is awaited.
        assertEquals(NVR, text(info.mSivDevId));
        assertTrue(Screens.idleUntil(() -> !text(info.mSivDevType).isEmpty()));
    }

    @Test
    public void aChannelsRecordsAreListedAndPlayed() throws Exception {
        NvrFourActivityCM four = four("nvrback@example.com");
        four.findViewById(R.id.playback_img).performClick();
        PlayBackActivityCM search = Screens.open(PlayBackActivityCM.class, Screens.next(four));
        search.findViewById(R.id.search_tv).performClick();
        BackListActivityCM list = Screens.open(BackListActivityCM.class, Screens.next(search));
        ListView files = list.findViewById(R.id.list_view);
        // Records arrive asynchronously, so the test waits until the adapter holds at least one.
        assertTrue(Screens.idleUntil(() -> files.getAdapter() != null && files.getAdapter().getCount() > 0));
        // The count label is the string_search_number text followed directly by the count, for
        // example that text plus "3" for three records.
        assertEquals(list.getString(R.string.string_search_number) + files.getAdapter().getCount(),
                ((TextView) list.findViewById(R.id.number_tv)).getText().toString());
        // A row is built straight from the adapter so its middle text, the record's time span, can
        // be read and the same view passed to performItemClick.
        View file = files.getAdapter().getView(0, null, files);
        String span = ((TextView) file.findViewById(R.id.tv_sd_file_middle)).getText().toString();
        files.performItemClick(file, 0, 0);
        BackPlayActivityCM play = Screens.open(BackPlayActivityCM.class, Screens.next(list));
        // The play screen shows the same span with the spaces around the dash removed: "10:00 -
        // 10:10" becomes "10:00-10:10".
        assertEquals(span.replace(" - ", "-"), ((TextView) play.findViewById(R.id.time_tv)).getText().toString());
        SeekBar bar = play.findViewById(R.id.seek_bar);
        assertEquals(600, bar.getMax()); // the stand-in's 10-minute file
        assertTrue(Screens.idleUntil(() -> bar.getProgress() > 0)); // it plays on
        play.findViewById(R.id.play_img).performClick(); // a pause tap: the bar stands still
        // Progress follows real time, so the test sleeps and then idles the main looper to run
        // posted updates. The first pause lets a pending update land before the position is read,
        // and the second checks the position stays put over two seconds.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        int at = bar.getProgress();
        Thread.sleep(2000);
        ShadowLooper.idleMainLooper();
        assertEquals(at, bar.getProgress());
    }

    private static String text(SettingItemView item) {
        // The right-hand text of a setting row carries its value.
        return item.getRightText();
    }
}
