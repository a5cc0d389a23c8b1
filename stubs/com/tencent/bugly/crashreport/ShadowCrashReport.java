// Stand-in for the crash-report service behind Bugly's CrashReport (a remote service this
// machine can't reach): under the host, starting it registers nothing and sends nothing, so no
// report leaves the machine and no crash handler of its own ends the process.
package com.tencent.bugly.crashreport;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CrashReport.class)
public class ShadowCrashReport {

    /**
     * Nothing happens with the context, app id or debug flag here, while Bugly's own
     * initCrashReport uses them to set up its crash capture.
     */
    @Implementation
    protected static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
