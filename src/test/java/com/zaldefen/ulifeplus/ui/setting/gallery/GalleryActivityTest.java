/*
 * Checks the device gallery against files on disk. The first test takes a snapshot and a recording
 * through live view, so the capture and video folders from FileUtils each hold one file. It then
 * opens the gallery, views the picture and deletes all pictures. The second test writes two
 * pictures itself and checks that one removed while the viewer was open stays gone on every
 * return. Row counts come from the recycler's adapter. Rows are reached only after the list is
 * measured and laid out by hand.
 */
package com.zaldefen.ulifeplus.ui.setting.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;
import com.zaldefen.ulifeplus.adapter.CommonViewHolder;
import com.zaldefen.ulifeplus.ui.play.PlayActivityCM;
import com.zaldefen.ulifeplus.util.FileUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The device's gallery lists the snapshots and recordings made in live view, opens and deletes them. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    private static final String CAM = "A99762101001";

    @Before
    public void forgetTheLastTestsState() throws Exception {
        Screens.forgetTheLastTestsState();
        // FileProvider keeps the folders of the first test that shared a file; each test has its own
        Field folders = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so setAccessible lets it be read, and get(null) reaches
        // the static map.
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
    }

    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper(); // lets the bindings take taps again
    }

    private static int rows(GalleryActivityCM gallery) {
        // Counts the adapter's items, not child views, so rows not yet laid out still count.
        return ((RecyclerView) gallery.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void listsOpensAndDeletesWhatLiveViewSaved() {
        Screens.signIn("gallery@example.com", "pass1234", CAM);
        PlayActivityCM play = Screens.open(PlayActivityCM.class, new Intent(RuntimeEnvironment.getApplication(), PlayActivityCM.class)
                .putExtra("EXTRA_DEVICE_ID", CAM).putExtra("EXTRA_DEC_CHN", 0));
        // The folders are per account and camera, so they are taken for the same pair the sign-in
        // used.
        File pictures = FileUtils.getCaptureDir("gallery@example.com", CAM);
        File videos = FileUtils.getVideoDir("gallery@example.com", CAM);
        View record = play.findViewById(R.id.ibtn_play_record);
        // The capture control is tapped only once it is enabled; its inner button1 takes the tap.
        assertTrue(Screens.idleUntil(() -> play.findViewById(R.id.sb_capture).isEnabled()));
        tap(play.findViewById(R.id.sb_capture).findViewById(android.R.id.button1));
        // A picture counts as saved only once it has bytes, so a file just created and still empty
        // doesn't end the wait.
        assertTrue(Screens.idleUntil(() -> pictures.list().length == 1 && new File(pictures, pictures.list()[0]).length() > 0));
        tap(record);
        // Keeps recording for about 1.5 seconds by idling until the clock passes stop. The second
        // tap then stops it, and the recording must leave exactly one file.
        long stop = System.currentTimeMillis() + 1500;
        Screens.idleUntil(() -> System.currentTimeMillis() > stop);
        tap(record);
        assertTrue(Screens.idleUntil(() -> videos.list().length == 1));

        GalleryActivityCM gallery = Screens.open(GalleryActivityCM.class,
                new Intent(RuntimeEnvironment.getApplication(), GalleryActivityCM.class).putExtra("EXTRA_DEVICE_ID", CAM));
        assertEquals(1, rows(gallery)); // the video tab first
        // btn_picture switches to the picture tab, which must hold the one snapshot.
        tap(gallery.findViewById(R.id.btn_picture));
        assertEquals(1, rows(gallery));

        RecyclerView list = gallery.findViewById(R.id.recycler_view);
        // The list is measured and laid out at 480 by 800 so that findViewHolderForAdapterPosition
        // has a holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        tap(((CommonViewHolder) list.findViewHolderForAdapterPosition(0)).getRootView());
        // Tapping a picture starts an ACTION_VIEW intent for a viewer, which is why FileProvider's
        // folder cache is cleared before each test.
        Intent viewer = Screens.next(gallery);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());

        // right_text enters selection, btn_selectAll marks every picture and btn_delete removes
        // them. Only the picture folder empties; the video stays.
        tap(gallery.findViewById(R.id.right_text));
        tap(gallery.findViewById(R.id.btn_selectAll));
        tap(gallery.findViewById(R.id.btn_delete));
        assertEquals(0, rows(gallery));
        assertEquals(0, pictures.list().length);
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.tv_noFilesTip).getVisibility());
        assertFalse(videos.list().length == 0);
    }

    @Test
    public void aViewedFileDeletedMeanwhileLeavesTheRestOnEachReturn() throws Exception {
        Screens.signIn("viewer@example.com", "pass1234", CAM);
        File pictures = FileUtils.getCaptureDir("viewer@example.com", CAM);
        pictures.mkdirs();
        File newer = Files.write(new File(pictures, "20240102080000.jpg").toPath(), new byte[] {1}).toFile();
        File older = Files.write(new File(pictures, "20240101080000.jpg").toPath(), new byte[] {1}).toFile();
        // Sets the older file's time one day (86400000 ms) before the newer one's, which the test
        // relies on to place it at position 1.
        older.setLastModified(newer.lastModified() - 86400000L);
        ActivityController<GalleryActivityCM> screen = Robolectric.buildActivity(GalleryActivityCM.class,
                new Intent(RuntimeEnvironment.getApplication(), GalleryActivityCM.class).putExtra("EXTRA_DEVICE_ID", CAM)).setup();
        GalleryActivityCM gallery = screen.get();
        tap(gallery.findViewById(R.id.btn_picture));
        RecyclerView list = gallery.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        tap(((CommonViewHolder) list.findViewHolderForAdapterPosition(1)).getRootView()); // the last, the older one
        assertEquals(Intent.ACTION_VIEW, Screens.next(gallery).getAction());

        // The file disappears while the gallery is in the background, as if the viewer had deleted
        // it.
        assertTrue(older.delete()); // the viewer deletes it
        // Each chain of pause, stop, restart, start and resume is one leave-and-return. Doing it
        // twice checks the list is right on every return, not only the first.
        screen.pause().stop().restart().start().resume();
        screen.pause().stop().restart().start().resume(); // and back to the gallery again
        assertEquals(1, rows(gallery));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The single remaining row, at position 0, must show the newer file's name.
        assertEquals(newer.getName(), ((TextView) ((CommonViewHolder) list.findViewHolderForAdapterPosition(0)).getView(R.id.tv_name)).getText().toString());
    }
}
