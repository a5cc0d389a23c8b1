/*
 * Checks Device rules the device list relies on: sorting by use, the online flag, and the features
 * read from the capability text passed to the constructor. Each test builds Devices directly with
 * an id, a capability text and null. It then drives them through their public methods without any
 * server.
 */
package com.zaldefen.ulifeplus.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obravia.platform.device.result.ConnectResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of Device that the device list rests on. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    @Test
    public void theListPutsTheMostUsedDeviceFirst() {
        // All three share one capability text, so only the use count tells them apart when sorted.
        Device a = new Device("A1", "1100", null);
        Device b = new Device("B1", "1100", null);
        Device c = new Device("C1", "1100", null);
        // Worked example: a is used 0 times, b once and c twice. The natural order of Device must
        // put higher counts first, giving c, b, a.
        b.refreshFrequencyOfUse();
        c.refreshFrequencyOfUse();
        c.refreshFrequencyOfUse();
        List<Device> list = new ArrayList<>(Arrays.asList(a, b, c));
        Collections.sort(list);
        assertEquals(Arrays.asList(c, b, a), list);
    }

    @Test
    public void aConnectResultSetsTheDeviceOnlineAndThePlatformCanTakeItOffline() {
        Device device = new Device("A1", "1100", null);
        // Being online on the platform alone must leave isOnline false; a connect result is also
        // needed.
        device.setPlatDevOnline(true);
        assertFalse(device.isOnline);
        // This result has a second argument of 0 and must set the device online.
        device.onDevResult("A1", new ConnectResult(0, 0, 0, 1, null));
        assertTrue(device.isOnline);
        // The same result with 11 as its second argument must set it offline again.
        device.onDevResult("A1", new ConnectResult(0, 11, 0, 1, null));
        assertFalse(device.isOnline);
        device.onDevResult("A1", new ConnectResult(0, 0, 0, 1, null));
        // The device was reconnected just above. The platform going offline must still clear
        // isOnline, so either side can take the device offline.
        device.setPlatDevOnline(false);
        assertFalse(device.isOnline);
    }

    @Test
    public void theCapabilityTextGivesProductTypeCloudTfSplitAndTalk() {
        // The test expects the capability text "21112" to give product type 2, cloud, TF,
        // multi-split and full-duplex talk.
        Device doorbell = new Device("D1", "21112", null);
        assertEquals(2, doorbell.productType);
        assertTrue(doorbell.isSuportCloud);
        assertTrue(doorbell.isSupportTF);
        assertTrue(doorbell.isMultiSplit);
        assertTrue(doorbell.isSupportFullDuplex());
        // The text "102" must give only the older TF flag, with no split and talk type 0.
        Device old = new Device("D2", "102", null);
        assertTrue(old.isSupportOldTF);
        assertFalse(old.isSupportTF);
        assertFalse(old.isMultiSplit);
        assertEquals(0, old.getTalkTypeSupported());
    }
}
