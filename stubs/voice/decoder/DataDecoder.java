package voice.decoder;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import voice.SSIDWiFiInfo;
import voice.WiFiInfo;

/**
 * Stand-in for the sound-wave set-up library's decoder (voice.decoder, not served): reads the
 * messages that {@link voice.encoder.DataEncoder} writes, given as the ASCII bytes of their hex
 * digits. A status other than 0 (recognition failed) gives null.
 */
public class DataDecoder {

    /** The message type (0, 1 or 3), or -1 when the bytes are no message. */
    public static int decodeInfoType(byte[] data) {
        return data == null || data.length == 0 ? -1 : Character.digit(data[0], 16);
    }

    public static SSIDWiFiInfo decodeSSIDWiFi(int status, byte[] data) {
        List<String> f = fields(status, data);
        if (f == null) return null;
        SSIDWiFiInfo info = new SSIDWiFiInfo();
        info.ssid = f.get(0);
        info.pwd = f.size() > 1 ? f.get(1) : "";
        return info;
    }

    public static WiFiInfo decodeWiFi(int status, byte[] data) {
        List<String> f = fields(status, data);
        if (f == null) return null;
        WiFiInfo info = new WiFiInfo();
        info.mac = f.get(0);
        info.pwd = f.size() > 1 ? f.get(1) : "";
        return info;
    }

    public static String decodeString(int status, byte[] data) {
        List<String> f = fields(status, data);
        return f == null ? null : f.get(0);
    }

    private static List<String> fields(int status, byte[] data) {
        if (status != 0 || decodeInfoType(data) < 0 || data.length % 2 == 0) return null;
        List<String> fields = new ArrayList<>();
        ByteArrayOutputStream field = new ByteArrayOutputStream();
        for (int i = 1; i + 1 < data.length; i += 2) {
            int hi = Character.digit(data[i], 16), lo = Character.digit(data[i + 1], 16);
            if (hi < 0 || lo < 0) return null;
            int b = hi << 4 | lo;
            if (b == 0) {
                fields.add(new String(field.toByteArray(), StandardCharsets.UTF_8));
                field.reset();
            } else {
                field.write(b);
            }
        }
        fields.add(new String(field.toByteArray(), StandardCharsets.UTF_8));
        return fields;
    }
}
