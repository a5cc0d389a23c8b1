/*
 * The run test grants every permission the package requests and builds the splash screen. Then,
 * for up to three screens, it waits for the intent the current one starts, saves a picture and a
 * text dump of it, and builds the next activity from that intent. A screen that starts nothing is
 * tapped once on its first visible button, unless it is the third. The cloud and VR demo servers
 * run around each test, on ports read from the app's string resources.
 */
package com.zaldefen.ulifeplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zaldefen.ulifeplus.data.cloud.CloudServer;
import com.zaldefen.ulifeplus.ui.splash.SplashActivity;
import com.zaldefen.ulifeplus.ui.vr.VrDemoServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: the app's own application (from the manifest) under Robolectric, from the launcher
 * screen on through the screens it opens. Each screen's visible texts are printed and a PNG of it
 * is written to target/screens. Before the first screen, the stand-in servers that the app's
 * settings point at are started on their ports (tests take them from here too).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private CloudServer cloud;
    private VrDemoServer vrDemo;

    /** The cloud-storage stand-in on the port of the app's cloud_server_url setting. */
    public static CloudServer cloudServer() throws IOException {
        return CloudServer.start(port(R.string.cloud_server_url));
    }

    /** The VR demo's stream stand-in on the port of the app's vr_demo_server_url setting. */
    public static VrDemoServer vrDemoServer() throws IOException {
        return VrDemoServer.start(port(R.string.vr_demo_server_url));
    }

    private static int port(int setting) {
        // Only the port of the URL setting is used; a setting with no explicit port gives -1.
        return URI.create(RuntimeEnvironment.getApplication().getString(setting)).getPort();
    }

    @Before
    public void startTheServers() throws IOException {
        cloud = cloudServer();
        vrDemo = vrDemoServer();
    }

    @After
    public void stopTheServers() {
        cloud.stop();
        vrDemo.stop();
    }

    @Test
    public void run() throws Exception {
        // Grants every permission the package requests, so screens that check one find it already
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        File dir = new File("target/screens");
        dir.mkdirs();
        // Ends after three screens or as soon as a screen starts nothing.
        for (int screen = 1; activity != null && screen <= 3; screen++) {
            Intent next = waitForNext(activity);
            show(activity, new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png"));
            // a screen that waits for the user (the guide's start button) is tapped once
            View button = next == null && screen < 3 ? firstButton(activity.getWindow().getDecorView()) : null;
            if (button != null) {
                System.out.println("  [tap] " + ((TextView) button).getText());
                button.performClick();
                next = waitForNext(activity);
            }
            // The next class is loaded by name from the intent's component, so the intent must
            // name its target explicitly.
            activity = next == null ? null : (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }
    private static Intent waitForNext(Activity activity) throws InterruptedException {
        Intent next = null;
        // Up to 100 passes, each advancing the looper clock 100 ms and sleeping 20 ms of real
        // time. Returns null if the screen starts nothing in that time.
        for (int i = 0; i < 100 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private static View firstButton(View view) {
        // Depth-first in child order, skipping non-visible subtrees entirely, so the first visible
        // button in layout order wins.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof Button) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View button = firstButton(((ViewGroup) view).getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    private static void show(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        printTexts(root);
        // The view is measured and laid out at exactly 480x800 before drawing; a view that has not
        // been laid out has zero size and would draw nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views with empty text are not printed, and a non-visible view is skipped together with
        // all its children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
