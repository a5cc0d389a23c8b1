package com.zaldefen.lan.jni;

import android.goscam.CameraLink;

import com.zaldefen.lan.LanDevice;
import com.zaldefen.lan.entity.DataCarrier;
import com.zaldefen.lan.entity.DeviceAttr;
import com.zaldefen.lan.entity.DownloadInfo;
import com.zaldefen.lan.entity.FileDay;
import com.zaldefen.lan.entity.FileMonth;
import com.zaldefen.lan.entity.ImageColor;
import com.zaldefen.lan.entity.Temp;
import com.zaldefen.lan.entity.VideoResolutionInfo;
import com.zaldefen.lan.entity.WifiInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the LAN SDK (libLanSDK) behind LanSession's native methods: a Robolectric shadow
 * that answers as the stand-in cameras seen on the LAN. Search lists the cameras in
 * {@link #cameras}; channels connect to one by id (user and password checked); attributes,
 * temperature, brightness, colour, resolution, Wi-Fi, switches and SD files are kept per camera
 * and answered back (Wi-Fi settings also reach the camera through CameraLink, which joins it); an open video channel sends small frames through StreamCallback (video at
 * 15 fps, a key frame each second, plus G.711-sized audio frames while audio is open).
 */
@Implements(LanSession.class)
public class ShadowLanSession {

    /** One stand-in camera on the LAN and the settings it keeps. */
    public static class LanCamera {
        public final String id;
        public final String type;
        public String ip = "127.0.0.1";
        public int port = 8300;
        public String user = "admin";
        public String password = "";
        public int bindFlag;
        public final DeviceAttr attr = new DeviceAttr();
        public final WifiInfo wifi = new WifiInfo();
        public final List<String> visibleSsids = new ArrayList<>();
        public int brightness = 50;
        public final ImageColor color = new ImageColor();
        public final VideoResolutionInfo main = new VideoResolutionInfo();
        public final VideoResolutionInfo sub = new VideoResolutionInfo();
        public int hd = 1, noiseLevel = 1, workEnvironment, rtsp, alarmRing, ptz;
        public String tempC = "24.5", hum = "45";
        /** SD files: name -> {day yyyyMMdd as int, start second of day, duration s, type}. */
        public final Map<String, int[]> files = new ConcurrentHashMap<>();
        public int speakBytes;

        public LanCamera(String id, String type) {
            this.id = id;
            this.type = type;
            attr.devId = id;
            attr.devType = type;
            attr.devName = type;
            attr.wifiMac = "02:00:00:00:00:01";
            attr.lineMac = "02:00:00:00:00:02";
            attr.fw = "1.0.0";
            attr.hw = "1.0";
            attr.recordDuration = "60";
            attr.Upperlimit = "35";
            attr.Lowerlimit = "5";
            color.brightness = 50;
            color.contrast = 50;
            color.saturation = 50;
            color.hue = 50;
            main.width = 1280;
            main.height = 720;
            main.frameRate = 15;
            main.bitRate = 1024;
            sub.width = 640;
            sub.height = 360;
            sub.frameRate = 15;
            sub.bitRate = 256;
        }
    }

    /** Cameras answering the LAN search; tests may add or remove. */
    public static final List<LanCamera> cameras = new CopyOnWriteArrayList<>();

    static {
        LanCamera cam = new LanCamera("LAN00000001", "GD8713A");
        cam.visibleSsids.add("stand-in-ap");
        cam.files.put("20240101120000.h264", new int[]{20240101, 12 * 3600, 60, 0});
        cameras.add(cam);
    }

    private static final class Channel {
        final LanCamera camera;
        final LanSession session;
        volatile boolean video, audio, speaking;
        Thread sender;

        Channel(LanCamera camera, LanSession session) {
            this.camera = camera;
            this.session = session;
        }
    }

    private static final Map<Integer, Channel> channels = new ConcurrentHashMap<>();
    private static final AtomicInteger nextChannel = new AtomicInteger(1);
    private static final List<LanCamera> searchResult = new CopyOnWriteArrayList<>();
    private static volatile boolean initialized;

    @RealObject
    private LanSession realSession;

    @Implementation
    protected static int NativeInit(boolean isDug) {
        initialized = true;
        return 0;
    }

    @Implementation
    protected static int NativeUninit() {
        initialized = false;
        return 0;
    }

    @Implementation
    protected static int NativeSetDebugEnable(boolean isDug) {
        return 0;
    }

    /** Returns how many cameras answered; they stay readable by index until the next search. */
    @Implementation
    protected static int NativeLanSearchDevice(String addr, int port) {
        if (!initialized) {
            return -1;
        }
        searchResult.clear();
        searchResult.addAll(cameras);
        return searchResult.size();
    }

    @Implementation
    protected static void LanGetDeviceBySearch(int index, LanDevice device) {
        if (index < 0 || index >= searchResult.size()) {
            return;
        }
        LanCamera cam = searchResult.get(index);
        device.szDevID = cam.id;
        device.szDeviceType = cam.type;
        device.szIP = cam.ip;
        device.nPort = cam.port;
        device.ybindFlag = cam.bindFlag;
    }

    @Implementation
    protected int NativeRelease() {
        for (Map.Entry<Integer, Channel> e : channels.entrySet()) {
            if (e.getValue().session == realSession) {
                close(e.getKey());
            }
        }
        return 0;
    }

    private int open(String devId, String user, String pwd) {
        for (LanCamera cam : cameras) {
            if (cam.id.equals(devId)) {
                if (!cam.user.equals(user) || !cam.password.equals(pwd == null ? "" : pwd)) {
                    return -2;
                }
                int ch = nextChannel.getAndIncrement();
                channels.put(ch, new Channel(cam, realSession));
                return ch;
            }
        }
        return -1;
    }

    private static int close(int channel) {
        Channel c = channels.remove(channel);
        if (c == null) {
            return -1;
        }
        c.video = false;
        c.audio = false;
        return 0;
    }

    private static LanCamera cam(int channel) {
        Channel c = channels.get(channel);
        return c == null ? null : c.camera;
    }

    @Implementation
    protected int NativeAMCreateChannel(String ip, int port, String devId, String user, String pwd) {
        return open(devId, user, pwd);
    }

    @Implementation
    protected int NativeAMDestroyChannel(int channel) {
        return close(channel);
    }

    @Implementation
    protected int NativePMCreateChannel(String ip, int port, String devId, String user, String pwd) {
        return open(devId, user, pwd);
    }

    @Implementation
    protected int NativePMDestroyChannel(int channel) {
        return close(channel);
    }

    // ---- stream ----

    @Implementation
    protected int NativeAMOpenVideoStream(int channel) {
        Channel c = channels.get(channel);
        if (c == null) {
            return -1;
        }
        synchronized (c) {
            c.video = true;
            if (c.sender == null || !c.sender.isAlive()) {
                c.sender = new Thread(() -> send(c), "LanCamera-" + c.camera.id);
                c.sender.setDaemon(true);
                c.sender.start();
            }
        }
        return 0;
    }

    @Implementation
    protected int NativeAMCloseVideoStream(int channel) {
        Channel c = channels.get(channel);
        if (c == null) {
            return -1;
        }
        c.video = false;
        return 0;
    }

    @Implementation
    protected int NativeAMOpenAudioStream(int channel) {
        Channel c = channels.get(channel);
        if (c == null) {
            return -1;
        }
        c.audio = true;
        return 0;
    }

    @Implementation
    protected int NativeAMCloseAudioStream(int channel) {
        Channel c = channels.get(channel);
        if (c == null) {
            return -1;
        }
        c.audio = false;
        return 0;
    }

    /** Frames until the video is closed: 15 fps, every 15th a key frame; audio with each. */
    private static void send(Channel c) {
        long start = System.currentTimeMillis();
        for (int n = 0; c.video && channels.containsValue(c); n++) {
            VideoResolutionInfo res = c.camera.hd == 0 ? c.camera.main : c.camera.sub;
            int ts = (int) (System.currentTimeMillis() - start);
            boolean key = n % 15 == 0;
            byte[] video = new byte[key ? 512 : 128];
            video[0] = (byte) n;
            c.session.StreamCallback(key ? 1 : 0, 1, video.length, res.frameRate, ts, c.camera.hd, 0, video, video.length);
            if (c.audio) {
                byte[] audio = new byte[528];
                c.session.StreamCallback(0, 0, audio.length, res.frameRate, ts, 0, 0, audio, audio.length);
            }
            try {
                Thread.sleep(1000 / 15);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Implementation
    protected int NativeAMSwitchHdBd(int channel, int quality) {
        LanCamera cam = cam(channel);
        if (cam == null) {
            return -1;
        }
        cam.hd = quality;
        return 0;
    }

    // ---- talk ----

    @Implementation
    protected int NativeStartSpeak(int channel) {
        Channel c = channels.get(channel);
        if (c == null) {
            return -1;
        }
        c.speaking = true;
        return 0;
    }

    @Implementation
    protected int NativeSendSpeakData(int channel, byte[] data, int size) {
        Channel c = channels.get(channel);
        if (c == null || !c.speaking) {
            return -1;
        }
        c.camera.speakBytes += size;
        return 0;
    }

    @Implementation
    protected int NativeStopSpeak(int channel) {
        Channel c = channels.get(channel);
        if (c == null) {
            return -1;
        }
        c.speaking = false;
        return 0;
    }

    // ---- settings ----

    @Implementation
    protected int NativeTransmit(int channel, String json, DataCarrier carrier) {
        if (cam(channel) == null) {
            return -1;
        }
        carrier.data = json;
        return 0;
    }

    @Implementation
    protected int NativeGetDevAttr(int channel, DeviceAttr out) {
        LanCamera cam = cam(channel);
        if (cam == null) {
            return -1;
        }
        DeviceAttr a = cam.attr;
        out.devName = a.devName;
        out.devId = a.devId;
        out.wifiMac = a.wifiMac;
        out.lineMac = a.lineMac;
        out.devType = a.devType;
        out.fw = a.fw;
        out.hw = a.hw;
        out.allSafety = a.allSafety;
        out.loopVideo = a.loopVideo;
        out.wdr = a.wdr;
        out.recordDuration = a.recordDuration;
        out.motion = a.motion;
        out.noise = a.noise;
        out.night = a.night;
        out.alarmtone = a.alarmtone;
        out.MotionSensitivity = a.MotionSensitivity;
        out.AudioSensitivity = a.AudioSensitivity;
        out.TemperatureAlarm = a.TemperatureAlarm;
        out.Upperlimit = a.Upperlimit;
        out.Lowerlimit = a.Lowerlimit;
        out.tempType = a.tempType;
        out.lowbatery = a.lowbatery;
        out.PlayCradlesong = a.PlayCradlesong;
        return 0;
    }

    @Implementation
    protected int NativeGetTemp(int channel, Temp out) {
        LanCamera cam = cam(channel);
        if (cam == null) {
            return -1;
        }
        out.tempType = cam.attr.tempType;
        out.curTemp = cam.attr.tempType == 1
                ? String.valueOf(Double.parseDouble(cam.tempC) * 9 / 5 + 32) : cam.tempC;
        out.curHum = cam.hum;
        out.curtime = System.currentTimeMillis() / 1000;
        return 0;
    }

    @Implementation
    protected int NativeGetVideoBrightness(int channel) {
        LanCamera cam = cam(channel);
        return cam == null ? -1 : cam.brightness;
    }

    @Implementation
    protected int NativeSetVideoBrightness(int channel, int brightness) {
        LanCamera cam = cam(channel);
        if (cam == null || brightness < 0 || brightness > 100) {
            return -1;
        }
        cam.brightness = brightness;
        return 0;
    }

    @Implementation
    protected int NativeGetImageColor(int channel, ImageColor out) {
        LanCamera cam = cam(channel);
        if (cam == null) {
            return -1;
        }
        copy(cam.color, out);
        return 0;
    }

    @Implementation
    protected int NativeSetImageColor(int channel, ImageColor in) {
        LanCamera cam = cam(channel);
        if (cam == null) {
            return -1;
        }
        copy(in, cam.color);
        return 0;
    }

    private static void copy(ImageColor from, ImageColor to) {
        to.brightness = from.brightness;
        to.contrast = from.contrast;
        to.saturation = from.saturation;
        to.hue = from.hue;
    }

    private static void copy(VideoResolutionInfo from, VideoResolutionInfo to) {
        if (from == null || to == null) {
            return;
        }
        to.width = from.width;
        to.height = from.height;
        to.frameRate = from.frameRate;
        to.bitRate = from.bitRate;
    }

    @Implementation
    protected int NativeGetVideoResolutionInfo(int channel, VideoResolutionInfo main, VideoResolutionInfo sub) {
        LanCamera cam = cam(channel);
        if (cam == null) {
            return -1;
        }
        copy(cam.main, main);
        copy(cam.sub, sub);
        return 0;
    }

    @Implementation
    protected int NativeSetVideoResolutionInfo(int channel, VideoResolutionInfo main, VideoResolutionInfo sub) {
        LanCamera cam = cam(channel);
        if (cam == null) {
            return -1;
        }
        copy(main, cam.main);
        copy(sub, cam.sub);
        return 0;
    }

    @Implementation
    protected int NativeGetWifiList(int channel, List<WifiInfo> out) {
        LanCamera cam = cam(channel);
        if (cam == null) {
            return -1;
        }
        for (String ssid : cam.visibleSsids) {
            WifiInfo w = new WifiInfo();
            w.ssid = ssid;
            w.signal = 80;
            out.add(w);
        }
        return 0;
    }

    @Implementation
    protected int NativeSetWifiInfo(int channel, WifiInfo info, int workType) {
        LanCamera cam = cam(channel);
        if (cam == null || info == null || info.ssid == null || info.ssid.isEmpty()) {
            return -1;
        }
        cam.wifi.ssid = info.ssid;
        cam.wifi.password = info.password;
        cam.wifi.encType = workType;
        CameraLink.joinWifi(cam.id, info.ssid, info.password, "ap");
        return 0;
    }

    @Implementation
    protected int NativeSetMotionSwitch(int channel, int id, int sel) {
        LanCamera cam = cam(channel);
        if (cam == null) {
            return -1;
        }
        cam.attr.motion = id;
        cam.attr.MotionSensitivity = sel;
        return 0;
    }

    @Implementation
    protected int NativeSetAudioSwitch(int channel, int id, int sel) {
        LanCamera cam = cam(channel);
        if (cam == null) {
            return -1;
        }
        cam.attr.noise = id;
        cam.attr.AudioSensitivity = sel;
        return 0;
    }

    @Implementation
    protected int NativeSetTempSwitch(int channel, int id, int tempType, String max, String min) {
        LanCamera cam = cam(channel);
        if (cam == null) {
            return -1;
        }
        cam.attr.TemperatureAlarm = id;
        cam.attr.tempType = tempType;
        cam.attr.Upperlimit = max;
        cam.attr.Lowerlimit = min;
        return 0;
    }

    @Implementation
    protected int NativeSetElectricitySwitch(int channel, int id) {
        LanCamera cam = cam(channel);
        if (cam == null) {
            return -1;
        }
        cam.attr.lowbatery = id;
        return 0;
    }

    @Implementation
    protected int NativeGetNoiseLevel(int channel) {
        LanCamera cam = cam(channel);
        return cam == null ? -1 : cam.noiseLevel;
    }

    @Implementation
    protected int NativeSetNoiseLevel(int channel, int level) {
        LanCamera cam = cam(channel);
        if (cam == null) {
            return -1;
        }
        cam.noiseLevel = level;
        return 0;
    }

    @Implementation
    protected int NativeGetWorkEnvironment(int channel) {
        LanCamera cam = cam(channel);
        return cam == null ? -1 : cam.workEnvironment;
    }

    @Implementation
    protected int NativeSetWorkEnvironment(int channel, int value) {
        LanCamera cam = cam(channel);
        if (cam == null) {
            return -1;
        }
        cam.workEnvironment = value;
        return 0;
    }

    @Implementation
    protected int NativeGetRtspSwitchStatus(int channel) {
        LanCamera cam = cam(channel);
        return cam == null ? -1 : cam.rtsp;
    }

    @Implementation
    protected int NativeSetRtspSwitchStatus(int channel, int status) {
        LanCamera cam = cam(channel);
        if (cam == null) {
            return -1;
        }
        cam.rtsp = status;
        return 0;
    }

    @Implementation
    protected int NativeSetDefaultAlarmRing(int channel, int tone) {
        LanCamera cam = cam(channel);
        if (cam == null) {
            return -1;
        }
        cam.attr.alarmtone = tone;
        return 0;
    }

    @Implementation
    protected int NativeCtrlCurAlarmRing(int channel, int num) {
        LanCamera cam = cam(channel);
        if (cam == null) {
            return -1;
        }
        cam.alarmRing = num;
        cam.attr.PlayCradlesong = num;
        return 0;
    }

    @Implementation
    protected int NativeSetPTZ(int channel, int direction) {
        LanCamera cam = cam(channel);
        if (cam == null) {
            return -1;
        }
        cam.ptz = direction;
        return 0;
    }

    /** Settings back to those of a new camera; SD files and Wi-Fi are kept. */
    @Implementation
    protected int NativeResetFactory(int channel) {
        LanCamera cam = cam(channel);
        if (cam == null) {
            return -1;
        }
        LanCamera fresh = new LanCamera(cam.id, cam.type);
        cam.attr.motion = cam.attr.noise = cam.attr.TemperatureAlarm = cam.attr.lowbatery = 0;
        cam.attr.tempType = 0;
        cam.attr.Upperlimit = fresh.attr.Upperlimit;
        cam.attr.Lowerlimit = fresh.attr.Lowerlimit;
        cam.brightness = fresh.brightness;
        copy(fresh.color, cam.color);
        copy(fresh.main, cam.main);
        copy(fresh.sub, cam.sub);
        return 0;
    }

    // ---- SD files ----

    @Implementation
    protected int NativeGetVideoListForDay(int channel, String day, int beginTime, List<FileDay> out) {
        LanCamera cam = cam(channel);
        if (cam == null || day == null) {
            return -1;
        }
        for (Map.Entry<String, int[]> e : cam.files.entrySet()) {
            int[] f = e.getValue();
            if (String.valueOf(f[0]).equals(day) && f[1] >= beginTime) {
                FileDay fd = new FileDay();
                fd.fileName = e.getKey();
                fd.startTime = f[1];
                fd.duration = f[2];
                fd.fileType = f[3];
                out.add(fd);
            }
        }
        return 0;
    }

    @Implementation
    protected int NativeGetVideoListForMonth(int channel, String month, List<FileMonth> out) {
        LanCamera cam = cam(channel);
        if (cam == null || month == null) {
            return -1;
        }
        List<String> days = new ArrayList<>();
        for (int[] f : cam.files.values()) {
            String day = String.valueOf(f[0]);
            if (day.startsWith(month) && !days.contains(day)) {
                days.add(day);
                FileMonth fm = new FileMonth();
                fm.day = day;
                fm.fileType = f[3];
                out.add(fm);
            }
        }
        return 0;
    }

    @Implementation
    protected String NativeQueryDayLog(int channel, String month) {
        List<FileMonth> days = new ArrayList<>();
        if (NativeGetVideoListForMonth(channel, month, days) != 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (FileMonth fm : days) {
            sb.append(sb.length() > 0 ? "," : "").append(fm.day);
        }
        return sb.toString();
    }

    @Implementation
    protected int NativeDeleteFile(int channel, String fileName) {
        LanCamera cam = cam(channel);
        if (cam == null) {
            return -1;
        }
        return cam.files.remove(fileName) != null ? 0 : -1;
    }

    /**
     * Writes the SD file to info.savePath as frames (32-byte header and payload, the player's
     * file form): its duration at 15 fps, one key frame a second.
     */
    @Implementation
    protected int NativeStartDownloadVideo(int channel, DownloadInfo info) {
        LanCamera cam = cam(channel);
        int[] f = cam == null || info == null ? null : cam.files.get(info.fileName);
        if (f == null || info.savePath == null) {
            return -1;
        }
        VideoResolutionInfo res = cam.sub;
        try (FileOutputStream out = new FileOutputStream(info.savePath)) {
            int size = 0;
            for (int n = 0; n < f[2] * 15; n++) {
                byte[] payload = new byte[n % 15 == 0 ? 512 : 128];
                byte[] head = new byte[32];
                putInt(head, 0, n % 15 == 0 ? 1 : 2);
                putInt(head, 4, 1);
                putInt(head, 8, 11);
                putInt(head, 12, 15);
                putInt(head, 16, n * 1000 / 15);
                putInt(head, 20, res.width & 0xffff | res.height << 16);
                putInt(head, 28, payload.length);
                out.write(head);
                out.write(payload);
                size += head.length + payload.length;
            }
            info.fileSize = size;
        } catch (IOException e) {
            return -1;
        }
        return 0;
    }

    @Implementation
    protected int NativeStopDownloadVideo(int channel, DownloadInfo info) {
        return cam(channel) == null ? -1 : 0;
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >> 8);
        b[off + 2] = (byte) (v >> 16);
        b[off + 3] = (byte) (v >> 24);
    }
}
