package voice.encoder;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the sound-wave set-up library's encoder (voice.encoder, not served). A message is
 * a string of hex digits: the type digit (0 Wi-Fi by router address, 1 Wi-Fi by network name,
 * 3 text), then the UTF-8 bytes of its fields, separated by a zero byte, in hex.
 */
public class DataEncoder {

    public static final int TYPE_WIFI = 0, TYPE_SSID_WIFI = 1, TYPE_STRING = 3;

    public static String encodeSSIDWiFi(String ssid, String pwd) {
        return encode(TYPE_SSID_WIFI, ssid, pwd);
    }

    public static String encodeString(String text) {
        return encode(TYPE_STRING, text);
    }

    static String encode(int type, String... fields) {
        StringBuilder sb = new StringBuilder().append(Character.forDigit(type, 16));
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) sb.append("00");
            for (byte b : (fields[i] == null ? "" : fields[i]).getBytes(StandardCharsets.UTF_8)) {
                sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
            }
        }
        return sb.toString();
    }
}
