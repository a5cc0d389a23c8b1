/*
 * Tests the device list. Each test signs in an account bound to the given device UIDs and opens
 * MainActivityCM. It then finds rows by their displayed name with row, which lays the RecyclerView
 * out by hand because a list that has never been laid out has no child views to search. The
 * @Before hook clears what the last test left in shared state, and the @After hook closes the
 * devices. Rename starts from onNewIntent with the AddDeviceInfo singleton filled in; delete goes
 * through the row's settings screen and its confirmation dialog.
 */
package com.zaldefen.ulifeplus.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obravia.platform.api.PlatformApi;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.setting.DevSettingActivityCM;
import com.zaldefen.ulifeplus.views.SettingItemView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The device list: the account's stand-in cameras with their state, refresh, rename, delete. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static View row(MainActivityCM main, String name) {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // A fixed 480 by 1600 pixel layout binds only the rows that fit in it; a row beyond that
        // height is not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // Returns the first bound row whose tv_device_name text equals name, or null, which the
        // callers poll on until the row is bound.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tv_device_name);
            if (tv != null && name.equals(tv.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Before
    public void forgetTheLastTestsDevices() {
        Screens.forgetTheLastTestsState();
    }

    @After
    public void letTheBindingsTakeTapsAgain() {
        Screens.closeTheDevices();
    }

    private static MainActivityCM openList() {
        return Screens.open(MainActivityCM.class, new Intent(RuntimeEnvironment.getApplication(), MainActivityCM.class));
    }

    @Test
    public void showsTheDevicesWithTheirState() {
        Screens.signIn("list@example.com", "pass1234", "A99762101001", "A99762101003");
        MainActivityCM main = openList();
        // The online state must reach DeviceManager before the rows are looked for.
        assertTrue(Screens.idleUntil(() -> DeviceManager.getInstance().findDevice("A99762101001").isOnline));
        main.showEmpty();
        assertTrue(Screens.idleUntil(() -> row(main, "A99762101001") != null && row(main, "A99762101003") != null));
        // An online camera hides its offline tag with INVISIBLE, not GONE, so the check is for
        // exactly that value.
        assertEquals(View.INVISIBLE, row(main, "A99762101001").findViewById(R.id.img_dev_view_offline_tag).getVisibility());
        assertEquals(View.VISIBLE, row(main, "A99762101003").findViewById(R.id.img_dev_view_offline_tag).getVisibility());
    }

    @Test
    public void refreshShowsADeviceAddedElsewhere() {
        Screens.signIn("refresh@example.com", "pass1234", "A99762101001");
        MainActivityCM main = openList();
        assertTrue(Screens.idleUntil(() -> row(main, "A99762101001") != null));
        // The second device is bound directly through PlatformApi, outside the app's screens,
        // under the name "Garage". Only the tap on tv_my_camera below can bring it into the list.
        PlatformApi.getInstance().bindSmartDevice("refresh@example.com", "A99762101002", true, "", 0, "Garage", "", "");
        main.findViewById(R.id.tv_my_camera).performClick();
        assertTrue(Screens.idleUntil(() -> row(main, "Garage") != null));
    }

    @Test
    public void renamesTheDeviceJustAdded() {
        Screens.signIn("rename@example.com", "pass1234", "A99762101001");
        MainActivityCM main = openList();
        // uid and name go into AddDeviceInfo before the intent arrives, since the rename dialog is
        // started from that intent.
        AddDeviceInfo.getInfo().devUid = "A99762101001";
        AddDeviceInfo.getInfo().devName = "A99762101001";
        main.onNewIntent(new Intent(main, MainActivityCM.class).putExtra("EXTRA_NEW_INTENT_TYPE", 1001));
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DevRenameDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dev_name)).setText("Hall");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Screens.idleUntil(() -> row(main, "Hall") != null));
        // The old name's row is gone, so the rename replaced it rather than adding a second row.
        assertNull(row(main, "A99762101001"));
    }

    @Test
    public void deletesADeviceFromItsSettings() {
        Screens.signIn("delete@example.com", "pass1234", "A99762101001", "A99762101002");
        MainActivityCM main = openList();
        assertTrue(Screens.idleUntil(() -> row(main, "A99762101002") != null));
        // The gear on that row starts DevSettingActivityCM.
        row(main, "A99762101002").findViewById(R.id.iv_dev_setting).performClick();
        Intent settings = Screens.next(main);
        assertEquals(DevSettingActivityCM.class.getName(), settings.getComponent().getClassName());
        DevSettingActivityCM setting = Screens.open(DevSettingActivityCM.class, settings);
        ((SettingItemView) setting.findViewById(R.id.siv_del_dev)).getChildAt(0).performClick(); // the row's content takes the tap
        // The positive button of the confirmation dialog carries out the deletion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The device must leave DeviceManager before the list is checked.
        assertTrue(Screens.idleUntil(() -> DeviceManager.getInstance().findDevice("A99762101002") == null));
        main.showEmpty();
        assertTrue(Screens.idleUntil(() -> row(main, "A99762101002") == null));
        // Only the deleted device goes; the other row stays.
        assertTrue(row(main, "A99762101001") != null);
    }
}
