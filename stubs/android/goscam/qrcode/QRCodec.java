package android.goscam.qrcode;

import android.content.Context;
import android.goscam.CameraLink;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Stand-in for the camera maker's QR code library (android.goscam.qrcode.QRCodec, a native
 * library not served on any registry). It reads and writes the texts of the device QR codes in a
 * format of its own, fields URL-encoded and joined by ':':
 * <ul>
 * <li>factory label on a device: {@code QRC1:F:<uid>:<deviceType>:<capabilities>:<smartWifiModule>},
 * capabilities a decimal bit set ({@link #CAP_SMART_WIFI}, {@link #CAP_SCAN_QR_WIFI},
 * {@link #CAP_ETHERNET}, {@link #CAP_AP}, {@link #CAP_VOICE}, {@link #CAP_HARD_UNBIND});</li>
 * <li>device sharing: {@code QRC1:S:<uid>:<user>:<password>};</li>
 * <li>Wi-Fi set-up shown to a camera: {@code QRC1:W:<uid>:<ssid>:<password>};</li>
 * <li>any other text is read as a bare device id.</li>
 * </ul>
 */
public class QRCodec {

    public static final int CAP_SMART_WIFI = 1;
    public static final int CAP_SCAN_QR_WIFI = 2;
    public static final int CAP_ETHERNET = 4;
    public static final int CAP_AP = 8;
    public static final int CAP_VOICE = 16;
    public static final int CAP_HARD_UNBIND = 32;

    private static final String PREFIX = "QRC1";
    private static boolean validApp;

    public String szDevID;
    public int c_device_type;
    private char kind;
    private int capabilities;
    private int smartWifiModule;
    private String user;

    /** The library works only for an app with a package name; checked once at start. */
    public static void checkValidApp(Context context) {
        validApp = context != null && !TextUtils.isEmpty(context.getPackageName());
    }

    /** Reads a scanned text; null when the text is empty or the app was not checked valid. */
    public static QRCodec newRecognizedQRC(String text) {
        if (!validApp || text == null || text.trim().isEmpty()) return null;
        QRCodec codec = new QRCodec();
        String[] f = text.trim().split(":", -1);
        try {
            if (f.length >= 3 && PREFIX.equals(f[0]) && f[1].length() == 1) {
                codec.kind = f[1].charAt(0);
                codec.szDevID = dec(f[2]);
                if (codec.kind == 'F' && f.length == 6) {
                    codec.c_device_type = Integer.parseInt(f[3]);
                    codec.capabilities = Integer.parseInt(f[4]);
                    codec.smartWifiModule = Integer.parseInt(f[5]);
                    return codec;
                } else if ((codec.kind == 'S' || codec.kind == 'W') && f.length == 5) {
                    codec.user = codec.kind == 'S' ? dec(f[3]) : null;
                    return codec;
                }
            }
        } catch (RuntimeException e) {
            // a malformed code of our format is read as a bare id below
        }
        codec = new QRCodec();
        codec.szDevID = text.trim();
        return codec;
    }

    /** The text a camera scans to join the Wi-Fi network {@code ssid}. */
    public static String getSmartCfgQRTextV1(String uid, String ssid, String pwd) {
        if (!validApp) return null;
        // the camera in front of the screen reads the code and joins the network
        CameraLink.joinWifi(uid, ssid, pwd, "qr");
        return join('W', uid, ssid, pwd);
    }

    /** The text another user scans to add the shared device {@code devId}. */
    public static String getSharingQRTextV1(String devId, String userName, String psw) {
        return validApp && !TextUtils.isEmpty(devId) ? join('S', devId, userName, psw) : null;
    }

    public boolean isFactoryProduction() {
        return kind == 'F';
    }

    public boolean isIPCSharing() {
        return kind == 'S';
    }

    public boolean hasSmartWifi() {
        return (capabilities & CAP_SMART_WIFI) != 0;
    }

    public boolean hasScanQrConWifi() {
        return (capabilities & CAP_SCAN_QR_WIFI) != 0;
    }

    public boolean hasEthernetSlot() {
        return (capabilities & CAP_ETHERNET) != 0;
    }

    public boolean hasAp() {
        return (capabilities & CAP_AP) != 0;
    }

    public boolean hasVoice() {
        return (capabilities & CAP_VOICE) != 0;
    }

    public boolean isSupportHardUnbind() {
        return (capabilities & CAP_HARD_UNBIND) != 0;
    }

    public int getSmartWifiModule() {
        return smartWifiModule;
    }

    @Override
    public String toString() {
        return "QRCodec{kind=" + (kind == 0 ? "uid" : String.valueOf(kind)) + ", szDevID=" + szDevID
                + ", type=" + c_device_type + ", caps=" + capabilities + ", module=" + smartWifiModule
                + (user != null ? ", user=" + user : "") + "}";
    }

    private static String join(char kind, String... fields) {
        StringBuilder sb = new StringBuilder(PREFIX).append(':').append(kind);
        for (String f : fields) sb.append(':').append(enc(f));
        return sb.toString();
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
