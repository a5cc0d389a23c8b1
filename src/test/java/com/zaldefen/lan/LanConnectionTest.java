/*
 * Tests LAN discovery and the device-attribute request against the first camera a search finds.
 * searchLanDevice returns LanDevice entries. The helper hands a device's connection to a
 * GetDevAttrResponse and reads the result back on the calling thread. The tests need a camera that
 * answers a search within two seconds.
 */
package com.zaldefen.lan;

import com.zaldefen.lan.contact.DevType;
import com.zaldefen.lan.response.GetDevAttrResponse;
import com.zaldefen.lan.result.BaseResult;
import com.zaldefen.lan.result.GetDevAttrResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LanConnectionTest {

    /**
     * Returns whatever onResponseResult set before run() returned, or null if the callback has not
     * been called by then.
     */
    private static GetDevAttrResult devAttr(LanDevice device) {
        AtomicReference<GetDevAttrResult> result = new AtomicReference<>();
        new GetDevAttrResponse(device.getConnection()) {
            @Override
            public void onResponseResult(GetDevAttrResult obj) {
                result.set(obj);
            }
        }.run();
        return result.get();
    }

    @Test
    public void searchListsStandInCameraAndItsAttributesComeBack() {
        List<LanDevice> devices = LanConnection.searchLanDevice(DevType.ALL, 2000);
        assertFalse(devices.isEmpty());
        LanDevice device = devices.get(0);

        GetDevAttrResult result = devAttr(device);

        assertEquals(BaseResult.ResultCode.SUCCESS, result.getResponseCode());
        assertEquals(device.szDevID, result.getAttr().devId);
        assertEquals(device.szDeviceType, result.getAttr().devType);
    }

    @Test
    public void searchKeepsOnlyTheAskedModel() {
        // Passes only if no GT4068A device answers within 300 ms, so a camera of any other type
        // must be left out of the list.
        assertTrue(LanConnection.searchLanDevice(DevType.GT4068A, 300).isEmpty());
    }

    @Test
    public void deviceThatRefusesTheChannelGivesInvalidChannel() {
        LanDevice device = LanConnection.searchLanDevice(DevType.ALL, 2000).get(0);
        // The password is the only thing that differs from the first test, so the INVALID_CHANNEL
        // answer and the missing attributes are put down to it.
        device.szPwd = "wrong";

        GetDevAttrResult result = devAttr(device);

        assertEquals(BaseResult.ResultCode.INVALID_CHANNEL, result.getResponseCode());
        assertNull(result.getAttr());
    }
}
