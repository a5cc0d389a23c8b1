package voice;

/** Stand-in for the sound-wave set-up library's Wi-Fi info by network name (voice.*, not served). */
public class SSIDWiFiInfo {
    public String ssid;
    public String pwd;
}
