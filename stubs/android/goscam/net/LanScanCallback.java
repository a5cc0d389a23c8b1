package android.goscam.net;

/** Stand-in for the camera maker's LAN scan library callback (android.goscam.net, native, not served). */
public interface LanScanCallback {
    /** A camera answered the scan: its id, address, answer time in ms since the start, and tag 0. */
    void onLanScanCallback(String uid, String ip, long ms, int tag);
}
