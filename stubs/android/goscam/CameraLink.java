package android.goscam;

import android.util.Log;

import com.obravia.platform.api.jni.PlatformServer;
import com.obravia.platform.device.jni.StandInCamera;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Part of the stand-ins for the camera makers' Wi-Fi set-up libraries (android.goscam smart
 * config, QR code and LAN scan, voice.* sound wave, com.wificonfig.smart plug config); not a
 * library class. It is the one place where those stand-ins hand Wi-Fi credentials to a camera and
 * where the LAN scan finds cameras: a camera handed credentials joins the network and answers on
 * this machine (127.0.0.1). A set-up path that does not name the camera (sound wave, plug) reaches
 * the first device put in set-up mode with {@link #inSetupMode}. The devices are those of the
 * camera stand-in's registry ({@link StandInCamera}): one joins only a network of {@link #WIFI}
 * with its right password, and is online from then on; a device online by cable is on the LAN too.
 */
public final class CameraLink {

    /** A camera on the local network. */
    public static final class Camera {
        public final String uid, ssid, ip;
        public final long joinedAt;
        /** 1 while the camera is still bound to an account, else 0. */
        public int bindState;
        /** The set-up path it joined by (null: on the network by cable). */
        public String via;

        Camera(String uid, String ssid, String ip, long joinedAt) {
            this.uid = uid;
            this.ssid = ssid;
            this.ip = ip;
            this.joinedAt = joinedAt;
        }
    }

    /** The Wi-Fi networks around this machine: name and password. */
    public static final Map<String, String> WIFI = new LinkedHashMap<>();

    static {
        WIFI.put("standin-wifi", "standin-pass");
    }

    private static final Map<String, Camera> LAN = new LinkedHashMap<>();
    private static final List<String> SETUP = new ArrayList<>();

    private CameraLink() {
    }

    /**
     * Hands Wi-Fi credentials to the camera {@code uid} ({@code via} names the set-up path: smart,
     * qr, voice, plug, ap). Returns the camera that joined, or null when no camera took them.
     */
    public static synchronized Camera joinWifi(String uid, String ssid, String pwd, String via) {
        if ((uid == null || uid.isEmpty()) && !SETUP.isEmpty()) uid = SETUP.get(0);
        StandInCamera device = StandInCamera.find(uid);
        if (device == null || ssid == null || !Objects.equals(WIFI.get(ssid), pwd)) return null;
        Log.i("CameraLink", "wifi set-up via " + via + ": uid=" + uid + " joins " + ssid);
        SETUP.remove(uid);
        Camera camera = new Camera(uid, ssid, "127.0.0.1", System.currentTimeMillis());
        camera.via = via;
        LAN.put(uid, camera);
        device.online = true;
        PlatformServer.get().deviceStatusChanged(uid, true); // online, it logs on to the platform
        return camera;
    }

    /** Puts the device {@code uid} in Wi-Fi set-up mode, waiting for credentials. */
    public static synchronized void inSetupMode(String uid) {
        if (!SETUP.contains(uid)) SETUP.add(uid);
    }

    /** The camera {@code uid} if it is on the local network, else null. */
    public static synchronized Camera find(String uid) {
        lanCameras();
        return uid == null ? null : LAN.get(uid);
    }

    /** The cameras on the local network. */
    public static synchronized List<Camera> lanCameras() {
        for (StandInCamera device : StandInCamera.all()) {
            if (device.online && !LAN.containsKey(device.id)) LAN.put(device.id, new Camera(device.id, null, "127.0.0.1", 0));
        }
        return new ArrayList<>(LAN.values());
    }
}
