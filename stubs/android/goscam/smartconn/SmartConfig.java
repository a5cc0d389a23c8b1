package android.goscam.smartconn;

/**
 * Stand-in for the camera maker's smart-config settings (android.goscam.smartconn.SmartConfig,
 * native library, not served): the Wi-Fi credentials and the id of the camera to wait for.
 */
public class SmartConfig {

    public String usr;
    public String matchUid;
    public String ssid;
    public String pwd;
    public String bssid;
    public String phoneMac;
    public int localIp;
    boolean built;

    /** Fixes the settings for sending; empty text fields become "". */
    public void build() {
        usr = usr == null ? "" : usr;
        matchUid = matchUid == null ? "" : matchUid;
        ssid = ssid == null ? "" : ssid;
        pwd = pwd == null ? "" : pwd;
        bssid = bssid == null ? "" : bssid;
        phoneMac = phoneMac == null ? "" : phoneMac;
        built = true;
    }
}
