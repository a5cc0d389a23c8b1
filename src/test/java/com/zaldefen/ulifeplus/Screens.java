/*
 * Every wait here is built on idleUntil, which alternates idling the Robolectric main looper with
 * real sleeps so that answers from other threads get through. await adds a callback to
 * PlatformModule, fires one request and returns the first answer with the wanted command. signIn
 * chains those requests in a fixed order: server address, register, login, one bind per device,
 * then the device list. logIn adds the real login screen on top. The device list and platform
 * server are statics, so tests call forgetTheLastTestsState before and closeTheDevices after.
 */
package com.zaldefen.ulifeplus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obravia.platform.api.callback.ResultCallback;
import com.obravia.platform.api.jni.PlatformServer;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.jni.StandInCamera;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** What the screen tests share: waiting on the app's threads, an account on the platform stand-in. */
public final class Screens {

    private Screens() {
    }

    /** Before a test: the device list and the platform stand-in are statics that outlive each test's application. */
    public static void forgetTheLastTestsState() {
        DeviceManager.getInstance().clearDevices();
        com.obravia.platform.api.jni.PlatformServer.reset();
    }

    /** After a test: a tap's debounce is lifted on the looper, and outlives the test; each device's
     *  connection is closed while its app lives. */
    public static void closeTheDevices() {
        ShadowLooper.idleMainLooper();
        // A copy is walked, so removing devices cannot disturb the iteration.
        for (Device device : new java.util.ArrayList<>(DeviceManager.getInstance().getDevices())) {
            DeviceManager.getInstance().removeDevice(device);
        }
    }

    /** Runs the main looper (and lets the stand-ins' threads answer) until done, for up to 10 s. */
    public static boolean idleUntil(BooleanSupplier done) {
        // At most 1000 passes, each advancing the looper clock 10 ms and sleeping 10 ms of real
        // time. The condition is checked once more after the loop, so a late success still returns
        // true.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt is rethrown unchecked, so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
        return done.getAsBoolean();
    }

    /** The answer to the next request of this kind that PlatformModule passes on. */
    public static ApiResult await(PlatformModule module, ApiResult.Command command, Runnable request) {
        List<ApiResult> answers = new CopyOnWriteArrayList<>();
        // Answers to every command are collected, and the wanted one is picked out afterwards.
        ResultCallback callback = answers::add;
        module.addCallback(callback);
        request.run();
        idleUntil(() -> answers.stream().anyMatch(a -> a.getCommand() == command));
        // Removed before returning, so callbacks do not pile up on the shared module across calls.
        // A missing answer ends in the AssertionError below, not in idleUntil's result.
        module.removeCallback(callback);
        return answers.stream().filter(a -> a.getCommand() == command).findFirst()
                .orElseThrow(() -> new AssertionError("no " + command + " answer"));
    }

    /** Registers and logs in an account on the platform stand-in, binds these stand-in devices to it
     *  and lists them into the DeviceManager. */
    public static PlatformModule signIn(String user, String password, String... deviceIds) {
        PlatformModule module = PlatformModule.getInstance();
        await(module, ApiResult.Command.appGetBSAddress, module::getBsAddress);
        // The register answer's code is not checked, so signing in a user that already exists
        // still goes on to login.
        await(module, ApiResult.Command.regist, () -> module.register(0, user, password, "", "", PlatformServer.get().newVerifyCode(user)));
        assertEquals(0, await(module, ApiResult.Command.login, () -> module.login(user, password)).getResponseCode());
        for (String id : deviceIds) {
            // the stream password the user keeps for a stand-in camera, as the add flow stores it
            new Device(id).setStreamPsw(StandInCamera.find(id).password);
            assertEquals(0, await(module, ApiResult.Command.bindSmartDevice,
                    () -> module.bindSmartDevice(id, true, id, 0)).getResponseCode());
        }
        await(module, ApiResult.Command.getDeviceList, module::getDeviceList);
        // Waits for at least as many devices as ids, not for the ids themselves; logIn checks each
        // id.
        idleUntil(() -> DeviceManager.getInstance().getDevices().size() >= deviceIds.length);
        return module;
    }

    /** signIn, then logs in through the login screen (which keeps the credentials the message store
     *  needs) and opens the device list it leads to, waiting for these devices there. */
    public static void logIn(String user, String password, String... deviceIds) {
        signIn(user, password, deviceIds);
        com.zaldefen.ulifeplus.ui.login.LoginActivityCM login = open(com.zaldefen.ulifeplus.ui.login.LoginActivityCM.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.zaldefen.ulifeplus.ui.login.LoginActivityCM.class));
        ((android.widget.EditText) login.findViewById(R.id.et_userName)).setText(user);
        ((android.widget.EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // The main screen is built from the intent the login screen started, so it gets the same
        // extras.
        open(com.zaldefen.ulifeplus.ui.main.MainActivityCM.class, next(login));
        idleUntil(() -> java.util.Arrays.stream(deviceIds).allMatch(id -> DeviceManager.getInstance().findDevice(id) != null));
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume; idling afterwards runs
        // whatever it posted.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The next screen this one opens, waiting for it. */
    public static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        // Once found, the intent is kept, because getNextStartedActivity removes it from the queue
        // and a second call would return null.
        idleUntil(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
