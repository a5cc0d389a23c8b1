package android.goscam.net;

import android.content.Context;
import android.goscam.CameraLink;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the camera maker's LAN scan library (android.goscam.net.LanScan, native, not
 * served): while started it looks for cameras on the local network once a second and tells each
 * callback once per camera per scan, on its own thread: tag 2 for a device just set up by the plug
 * set-up (it answers any scan), else the camera's bind state.
 */
public class LanScan {

    private static final LanScan INSTANCE = new LanScan();
    private static boolean validApp;

    private final List<LanScanCallback> callbacks = new CopyOnWriteArrayList<>();
    private Thread worker;

    public static LanScan getInstance() {
        return INSTANCE;
    }

    /** The library works only for an app with a package name; checked once at start. */
    public static void checkValidApp(Context context) {
        validApp = context != null && !TextUtils.isEmpty(context.getPackageName());
    }

    public void addCallback(LanScanCallback callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public void removeCallback(LanScanCallback callback) {
        callbacks.remove(callback);
    }

    public synchronized void start() {
        if (!validApp || worker != null) return;
        worker = new Thread("LanScan") {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                Set<String> reported = new HashSet<>();
                while (!isInterrupted()) {
                    for (CameraLink.Camera camera : CameraLink.lanCameras()) {
                        if (!reported.add(camera.uid)) continue;
                        for (LanScanCallback cb : callbacks) {
                            cb.onLanScanCallback(camera.uid, camera.ip, System.currentTimeMillis() - start,
                                    "plug".equals(camera.via) ? 2 : camera.bindState);
                        }
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        worker.setDaemon(true);
        worker.start();
    }

    public synchronized void stop() {
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }

    /** Stops the scan and forgets every callback. */
    public void release() {
        stop();
        callbacks.clear();
    }
}
