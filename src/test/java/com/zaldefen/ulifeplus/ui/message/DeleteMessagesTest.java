/*
 * Deletes the message listed by MessageCenterTest.alarmListed, which raises one alarm and opens
 * the message center. The test then taps edit (right_text), select all and delete in that order.
 * It expects both the posted notification and the listed message to disappear, and the selection
 * bar to return to GONE.
 */
package com.zaldefen.ulifeplus.ui.message;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;
import com.zaldefen.ulifeplus.ui.message.center.MessageCenterActivityCM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Selected messages are deleted from the message center, the store and the notification area. */
@RunWith(RobolectricTestRunner.class)
public class DeleteMessagesTest {

    @Test
    public void selectedMessagesAreDeleted() {
        Screens.logIn("s11del@test.com", "push1234", MessageCenterTest.ID);
        // A one-element array, filled in by alarmListed with the screen it opens.
        MessageCenterActivityCM[] center = new MessageCenterActivityCM[1];
        RecyclerView list = MessageCenterTest.alarmListed(center);
        for (int button : new int[]{R.id.right_text, R.id.btn_selectAll, R.id.btn_delete}) {
            center[0].findViewById(button).performClick();
            ShadowLooper.idleMainLooper(); // the buttons take one tap at a time
        }
        // Deletion must also clear the notification the alarm posted.
        assertTrue(Screens.idleUntil(() -> shadowOf(MessageCenterTest.notifications()).size() == 0));
        // the list empties and, once the store has deleted them, the screen leaves edit mode
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getItemCount() == 0
                && center[0].findViewById(R.id.select_menu).getVisibility() == View.GONE));
    }
}
