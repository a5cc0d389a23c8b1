/*
 * Passes only if Robolectric's application is the object held in UlifeplusApp.instance and
 * ServerConfig.serverMode equals the server_type integer resource.
 */
package com.zaldefen.ulifeplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.obravia.platform.api.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UlifeplusAppTest {

    @Test
    public void theManifestsApplicationComesUp() {
        assertSame(RuntimeEnvironment.getApplication(), UlifeplusApp.instance);
        assertEquals(RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.server_type),
                ServerConfig.serverMode);
    }
}
