package voice;

/** Stand-in for the sound-wave set-up library's Wi-Fi info by router address (voice.*, not served). */
public class WiFiInfo {
    public String mac;
    public String pwd;
}
