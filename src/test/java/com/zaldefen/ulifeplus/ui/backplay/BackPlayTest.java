/*
 * Drives the SD-card playback screens of a simulated camera through the shared Screens helper. One
 * test goes from the play screen to the list of days with records, then to the record kind, then
 * to the day's files, fetches the newest file and hands it to a video player. The other opens the
 * file list directly, ticks one row in edit mode, swipe-deletes another, and reopens the list to
 * see what the card holds now. The helpers texts() and row() lay a list out at a fixed size so its
 * rows exist as child views. That is what lets the tests read row text and click rows.
 */
package com.zaldefen.ulifeplus.ui.backplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;
import com.zaldefen.ulifeplus.ui.backplay.date.BackPlayDatesActivityCM;
import com.zaldefen.ulifeplus.ui.backplay.file.BackPlayFileListActivityCM;
import com.zaldefen.ulifeplus.ui.backplay.type.BackPlayTypesActivityCM;
import com.zaldefen.ulifeplus.ui.play.PlayActivityCM;
import com.zaldefen.ulifeplus.views.GosSwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** SD-card playback of a stand-in camera: the days with records, the kind, the day's files, playing one. */
@RunWith(RobolectricTestRunner.class)
public class BackPlayTest {
    /**
     * A second camera is used in the swipe test, so the file deleted there does not change this
     * camera's card.
     */
    private static final String CAM = "A99762101001";

    @Before
    public void forgetTheLastTestsState() {
        // Screens keeps state in statics that outlive a test, so it is reset before each one.
        Screens.forgetTheLastTestsState();
    }

    /** The texts of a view id in the rows a list shows. */
    private static List<String> texts(View list, int id) {
        // Measuring and laying out at 480 by 1600 is what makes the list create its row views.
        // Without it getChildCount() is 0 and no text is found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> texts = new ArrayList<>();
        // Only rows currently laid out are read, and rows without a view of that id are skipped.
        // The result can therefore be shorter than the adapter's count.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            TextView text = ((ViewGroup) list).getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The first row of a list, laid out, below its swipe menu. */
    private static View row(View list) {
        // Called only so the list is laid out; the texts are thrown away.
        texts(list, R.id.tv_timestamp);
        return (View) ((ViewGroup) list).getChildAt(0).findViewById(R.id.cbox_select).getParent();
    }

    @Test
    public void listsTheDaysThenTheDaysVideosAndPlaysOne() throws Exception {
        Screens.signIn("sd@example.com", "pass1234", CAM);
        PlayActivityCM play = Screens.open(PlayActivityCM.class, new Intent(RuntimeEnvironment.getApplication(), PlayActivityCM.class)
                .putExtra("EXTRA_DEVICE_ID", CAM).putExtra("EXTRA_DEC_CHN", 0));
        play.findViewById(R.id.ibtn_play_back_file).performClick();
        BackPlayDatesActivityCM dates = Screens.open(BackPlayDatesActivityCM.class, Screens.next(play));

        // The day list must show exactly two days with records.
        assertTrue(Screens.idleUntil(() -> texts(dates.findViewById(R.id.lrv_view), R.id.tv_date).size() == 2));
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        // The list shows days as yyyy/MM/dd, while the next screen receives yyyyMMdd. If today
        // were missing, indexOf would give -1 and pass that to onItemClick.
        dates.onItemClick(null, texts(dates.findViewById(R.id.lrv_view), R.id.tv_date)
                .indexOf(new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date())));
        Intent kinds = Screens.next(dates);
        assertEquals(today, kinds.getStringExtra("EXTRA_FILE_DAY"));

        BackPlayTypesActivityCM types = Screens.open(BackPlayTypesActivityCM.class, kinds);
        types.findViewById(R.id.video_rl).performClick();
        BackPlayFileListActivityCM files = Screens.open(BackPlayFileListActivityCM.class, Screens.next(types));
        // Here the adapter's count is checked, not the laid-out rows.
        assertTrue(Screens.idleUntil(() -> ((RecyclerView) files.findViewById(R.id.lrv_file_list)).getAdapter().getItemCount() == 2));

        // a tap fetches the newest file from the card; the next tap hands it to a video player
        View list = files.findViewById(R.id.lrv_file_list);
        row(list).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick(); // not on Wi-Fi: fetch anyway
        assertTrue(Screens.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing())); // the progress dialog closes
        // The file is already fetched, so this second tap on the same row opens a player instead
        // of fetching again.
        row(list).performClick();
        Intent player = Screens.next(files);
        assertEquals("video/*", player.getType());
        // Worked number: 0.12 × 1048576 = 125829.12, which rounds to 125829 bytes. The file behind
        // the player's URI must be exactly that size.
        assertEquals(Math.round(0.12 * 1048576), files.getContentResolver().openFileDescriptor(player.getData(), "r").getStatSize());
    }

    @Test
    public void swipeDeleteInEditModeDeletesOnlyTheSwipedFile() {
        String cam = "A99762101002"; // another camera: this one's card loses a file
        Screens.signIn("swipe@example.com", "pass1234", cam);
        // The file list is opened directly with file type 0, today's date in yyyyMMdd and the
        // camera id, skipping the day and kind screens. The same intent is reused at the end to
        // reload the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackPlayFileListActivityCM.class).putExtra("EXTRA_FILE_TYPE", 0)
                .putExtra("EXTRA_FILE_DAY", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())).putExtra("EXTRA_DEVICE_ID", cam);
        BackPlayFileListActivityCM files = Screens.open(BackPlayFileListActivityCM.class, intent);
        GosSwipeMenuRecyclerView list = files.findViewById(R.id.lrv_file_list);
        assertTrue(Screens.idleUntil(() -> texts(list, R.id.tv_timestamp).size() == 2));
        // This is the row ticked below. Because only the swiped row is deleted, it must be the one
        // left at the end.
        String ticked = texts(list, R.id.tv_timestamp).get(0);

        files.findViewById(R.id.right_text).performClick(); // edit
        row(list).performClick(); // ticks the first row
        list.smoothOpenRightMenu(1); // the second row swiped open
        // The swipe menu only moves as the list is drawn, so each poll draws a frame until the
        // second row's right menu is fully open.
        Canvas frame = new Canvas(Bitmap.createBitmap(480, 1600, Bitmap.Config.ARGB_8888));
        assertTrue(Screens.idleUntil(() -> { list.draw(frame); return ((SwipeMenuLayout) list.getChildAt(1)).isRightCompleteOpen(); }));
        ((ViewGroup) list.getChildAt(1).findViewById(R.id.swipe_right)).getChildAt(0).performClick(); // its delete item
        // The result is not asserted. The wait only gives the delete time to finish before the
        // list is reopened.
        Screens.idleUntil(() -> texts(list, R.id.tv_timestamp).size() < 2);

        BackPlayFileListActivityCM again = Screens.open(BackPlayFileListActivityCM.class, intent); // what the card holds now
        Screens.idleUntil(() -> texts(again.findViewById(R.id.lrv_file_list), R.id.tv_timestamp).size() == 1);
        // Exactly the ticked file must remain. This shows the swipe deleted the swiped row, not
        // every ticked one.
        assertEquals(Collections.singletonList(ticked), texts(again.findViewById(R.id.lrv_file_list), R.id.tv_timestamp));
    }
}
