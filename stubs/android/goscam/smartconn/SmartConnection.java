package android.goscam.smartconn;

import android.content.Context;
import android.goscam.CameraLink;

/**
 * Stand-in for the camera maker's smart-config library (android.goscam.smartconn.SmartConnection,
 * native, not served): while started it sends the built {@link SmartConfig} to the cameras in
 * set-up mode (through {@link CameraLink}) and waits for the camera with the wanted id to appear
 * on the local network, then reports the match, or the timeout, on its own thread.
 */
public class SmartConnection {

    public interface SmartConnectionCallback {
        /** ybind: 1 when the camera says it is still bound to an account, else 0. */
        void onSmartConnectionMatched(String uid, boolean matched, long costInMill, int ybind);

        void onSmartConnectionTimeout(String uid);
    }

    private final int module;
    private SmartConfig config;
    private Thread worker;

    private SmartConnection(int module) {
        this.module = module;
    }

    /** The connection for the camera's Wi-Fi module, as read from its QR code. */
    public static SmartConnection select(int module) {
        return new SmartConnection(module);
    }

    public SmartConfig getConfig() {
        return config;
    }

    public void config(SmartConfig config) {
        this.config = config;
    }

    public synchronized void start(Context context, final String uid, final int timeoutSeconds,
                                   final SmartConnectionCallback callback) {
        if (worker != null) return;
        final SmartConfig cfg = config;
        worker = new Thread("SmartConnection-" + module) {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                long deadline = start + timeoutSeconds * 1000L;
                if (cfg != null && cfg.built) CameraLink.joinWifi(cfg.matchUid, cfg.ssid, cfg.pwd, "smart");
                while (!isInterrupted()) {
                    CameraLink.Camera camera = CameraLink.find(uid);
                    if (camera != null) {
                        callback.onSmartConnectionMatched(uid, true, System.currentTimeMillis() - start, camera.bindState);
                        return;
                    }
                    if (System.currentTimeMillis() >= deadline) {
                        callback.onSmartConnectionTimeout(uid);
                        return;
                    }
                    try {
                        Thread.sleep(500);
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
        if (worker != null && worker != Thread.currentThread()) worker.interrupt();
        worker = null;
    }

    public void release() {
        stop();
        config = null;
    }
}
