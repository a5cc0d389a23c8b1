/*
 * Replaces DevSession's native methods under Robolectric. NativeConnect finds a StandInCamera by
 * id and checks user and password; on success it keeps the camera in camera and adds this shadow
 * to SESSIONS, which alarm walks to send event 100 to each session on that camera. Most later
 * calls return -1 while camera is null, and many answer at once through event, which passes the
 * JSON to the real object's EventCallBack with the connType from the connect call. Camera state
 * and SD files are changed only inside synchronized (camera). Each open stream runs on its own
 * daemon thread, sending a frame every 66 ms until streamers stops mapping its channel to that
 * thread or camera is cleared; the single paused flag holds back frames on every channel.
 */
package com.obravia.platform.device.jni;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the camera P2P SDK behind DevSession's native methods: a Robolectric shadow that
 * connects to the stand-in devices of {@link StandInCamera} (id, user and password checked) and
 * answers each call through DevSession.EventCallBack with the events and flat JSON the result
 * factory reads; an open stream sends small frames through StreamCallBack.
 * Events: 0 connected, 1 connect failed (retVal -2 wrong password, -3 unknown id, -4 offline),
 * 11 closed; 2/3 stream start/stop failed; 4 download size, 5 progress, 6 ended; 12 channel count;
 * 14 record playback control; 100 alarm; 101.. settings (see DevResultFactory).
 */
@Implements(DevSession.class)
public class ShadowDevSession {
    static final List<ShadowDevSession> SESSIONS = new CopyOnWriteArrayList<>();
    static final AtomicInteger HANDLES = new AtomicInteger(1);

    @RealObject
    DevSession session;
    StandInCamera camera;
    int connType;
    /** The thread sending each open stream's frames, by channel (an NVR streams several at once). */
    final Map<Integer, Thread> streamers = new ConcurrentHashMap<>();

    static void alarm(StandInCamera camera, int type, int channel, String msg, String url) {
        for (ShadowDevSession s : SESSIONS) {
            if (s.camera == camera) {
                JsonObject o = new JsonObject();
                o.addProperty("type", type);
                o.addProperty("channel", channel);
                o.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
                o.addProperty("msg", msg);
                o.addProperty("url", url);
                s.event(100, 0, o);
            }
        }
    }

    void event(int eventType, int ret, JsonObject json) {
        session.EventCallBack(0, eventType, ret, connType, json == null ? null : json.toString());
    }

    /** Answers with the kept values for keys, or -1 when no device is connected. */
    int answer(int eventType, String... keys) {
        if (camera == null) return -1;
        JsonObject o = new JsonObject();
        synchronized (camera) {
            camera.copy(camera.state, o, keys);
        }
        event(eventType, 0, o);
        return 0;
    }

    int set(int eventType, String key, Number value) {
        if (camera == null) return -1;
        synchronized (camera) {
            camera.state.addProperty(key, value);
        }
        event(eventType, 0, new JsonObject());
        return 0;
    }

    @Implementation
    protected static int NativeSetTransportProType(int transportType, String serverIp) {
        return 0;
    }

    @Implementation
    protected static int NativeInit() {
        return 0;
    }

    @Implementation
    protected static int NativeUnInit() {
        return 0;
    }

    @Implementation
    protected static int NativeDebugEnable(boolean enable) {
        return 0;
    }

    @Implementation
    protected static int NativeConnServer(String ip, int port) {
        return -1;
    }

    @Implementation
    protected static int NativeCloseServer() {
        return 0;
    }

    @Implementation
    protected int NativeReleaseSession() {
        NativeCloseConnect();
        return 0;
    }

    @Implementation
    protected int NativeConnect(String deviceId, String user, String pwd, int devType, int connMode, int initCode) {
        connType = initCode;
        StandInCamera c = StandInCamera.find(deviceId);
        int ret = c == null ? -3 : !c.online ? -4 : !c.password.equals(pwd) || !c.user.equals(user) ? -2 : 0;
        if (ret != 0) {
            event(1, ret, null);
            return 0;
        }
        camera = c;
        SESSIONS.add(this);
        event(0, 0, null);
        return 0;
    }

    @Implementation
    protected int NativeCheckConnect() {
        return camera != null && camera.online ? 0 : -1;
    }

    @Implementation
    protected int NativeCloseConnect() {
        streamers.clear();
        if (camera == null) return -1;
        camera = null;
        SESSIONS.remove(this);
        event(11, 0, null);
        return 0;
    }

    /** Sends small 320x240 video frames at 15 fps, a key frame a second, until the stream is closed
     *  or paused (32-byte header as FrameHeaderBuilder lays it out, then a 32-byte payload). */
    @Implementation
    protected int NativeOpenStream(int chn, String user, int channelNo, int streamType, int quality, int isTcp) {
        if (camera == null) return -1;
        Thread t = new Thread(() -> {
            int n = 0;
            while (streamers.get(chn) == Thread.currentThread() && camera != null) {
                if (!paused) {
                    byte[] f = new byte[64];
                    int[] head = {n % 15 == 0 ? 1 : 2, 1, 11, 15, n * 66, 320 | 240 << 16, 0, 32};
                    for (int k = 0; k < head.length; k++) {
                        for (int b = 0; b < 4; b++) f[k * 4 + b] = (byte) (head[k] >> (8 * b));
                    }
                    session.StreamCallBack(chn, f, f.length);
                    n++;
                }
                try {
                    Thread.sleep(66);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "standin-stream");
        t.setDaemon(true);
        streamers.put(chn, t);
        t.start();
        return 0;
    }

    volatile boolean paused;

    @Implementation
    protected int NativeCloseStream(int chn, int session, int isTcp) {
        streamers.remove(chn);
        return 0;
    }

    @Implementation
    protected int NativePasueRecvStream(int chn, int isStart) {
        paused = isStart == 1;
        return 0;
    }

    @Implementation
    protected int NativeSetStreamQuailty(int chn, int quality) {
        return set(7, "un_stream_quality", quality);
    }

    @Implementation
    protected int NativeGetStreamQuailty(int chn) {
        return answer(106, "un_stream_quality");
    }

    @Implementation
    protected int NativeGetCapability(int chn) {
        if (camera == null) return -1;
        JsonObject o = new JsonObject();
        camera.capability(o);
        session.EventCallBack(0, 101, 103, connType, o.toString());
        return 0;
    }

    @Implementation
    protected int NativeSetVideoMode(int chn, int videoMode) {
        return set(109, "un_video_mode", videoMode);
    }

    @Implementation
    protected int NativeGetDevInfo(int chn) {
        return answer(102, "un_camera_switch", "un_mic_switch", "un_led_switch", "un_switch", "un_record", "un_video_mode");
    }

    @Implementation
    protected int NativeSetClientType(int chn, int clientType) {
        return camera == null ? -1 : 0;
    }

    @Implementation
    protected int NativeStartTalk(int chn) {
        return keep("talk", 1);
    }

    @Implementation
    protected int NativeStopTalk(int chn) {
        return keep("talk", 0);
    }

    /** Keeps a value the device was sent without answering an event. */
    int keep(String key, int value) {
        if (camera == null) return -1;
        synchronized (camera) {
            camera.state.addProperty(key, value);
        }
        return 0;
    }

    @Implementation
    protected int NativeSendTalkData(int chn, byte[] buf, int len) {
        return camera == null ? -1 : len;
    }

    @Implementation
    protected int NativeSendTalkFile(int chn, String filePath, int sendConstant) {
        return keep("talk_file", (int) new java.io.File(filePath).length());
    }

    /** Channels of an NVR come up as the channels it has (one per number asked, at most 9). */
    @Implementation
    protected int NativeCreateDevChn(int chn) {
        return camera == null ? -1 : Math.min(chn, camera.kind == StandInCamera.NVR ? 9 : 1);
    }

    @Implementation
    protected int NativeGetDevChnNum() {
        if (camera == null) return -1;
        JsonObject o = new JsonObject();
        o.addProperty("chn_num", camera.kind == StandInCamera.NVR ? 9 : 1);
        event(12, 0, o);
        return 0;
    }

    @Implementation
    protected int NativeSetMotionDetect(int chn, int isEnable) {
        return set(111, "un_motion_switch", isEnable);
    }

    @Implementation
    protected int NativeGetMotionDetect(int chn) {
        return camera == null ? -1 : 0;
    }

    @Implementation
    protected int NativeSetAudioDetect(int chn, int alarmLevel) {
        return set(114, "un_audio_level", alarmLevel);
    }

    @Implementation
    protected int NativePtz(int chn, int ptzCmd, int ptzStep) {
        if (camera == null) return -1;
        event(105, 0, new JsonObject());
        return 0;
    }

    @Implementation
    protected int NativeGetParam(int chn, int fourCc, String key) {
        return answer(102, key);
    }

    @Implementation
    protected int NativeSetParam(int chn, int fourCc, String keyValue) {
        String[] kv = keyValue.split("=", 2);
        if (camera == null || kv.length < 2) return -1;
        synchronized (camera) {
            camera.state.addProperty(kv[0], kv[1]);
        }
        return 0;
    }

    @Implementation
    protected int NativeDeleteFile(int chn, String pathFile) {
        if (camera == null) return -1;
        synchronized (camera) {
            camera.sdFiles.removeIf(f -> f.startsWith(pathFile));
        }
        event(8, 0, null);
        return 0;
    }

    @Implementation
    protected int NativeGetFileForMoth(int chn) {
        if (camera == null) return -1;
        JsonObject o = new JsonObject();
        synchronized (camera) {
            o.addProperty("monthevent_list", camera.monthList());
        }
        o.addProperty("total_num", 1);
        o.addProperty("curr_no", 1);
        event(117, 0, o);
        return 0;
    }

    @Implementation
    protected int NativeGetFileForDay(int chn, int type, String utcTime) {
        if (camera == null) return -1;
        JsonObject o = new JsonObject();
        synchronized (camera) {
            List<String> files = camera.filesOfDay(utcTime == null || utcTime.length() < 8 ? null : utcTime.substring(0, 8));
            o.addProperty("day_file_list", String.join("|", files));
            o.addProperty("total_num", files.size());
        }
        o.addProperty("curr_no", 1);
        event(118, 0, o);
        return 0;
    }

    /** Writes the file's bytes to savePath and reports its size and progress, then the end. */
    @Implementation
    protected int NativeDownloadFile(int chn, String fileName, String savePath) {
        if (camera == null) return -1;
        String file;
        synchronized (camera) {
            file = camera.sdFiles.stream().filter(f -> f.startsWith(fileName) || fileName.endsWith(f.substring(0, 25))).findFirst().orElse(null);
        }
        JsonObject o = new JsonObject();
        if (file == null) {
            o.addProperty("status", 6);
            event(6, -1, o);
            return -1;
        }
        byte[] data = new byte[StandInCamera.bytes(file)]; // the size the file list gives
        try (FileOutputStream out = new FileOutputStream(savePath)) {
            out.write(data);
        } catch (IOException e) {
            o.addProperty("status", 6);
            event(6, -1, o);
            return -1;
        }
        o.addProperty("status", 4);
        o.addProperty("progress", data.length); // the file's length
        event(4, 0, o);
        o.addProperty("status", 5);
        o.addProperty("progress", 100);
        event(5, 0, o);
        o.addProperty("status", 6);
        event(6, 0, o);
        return 0;
    }

    @Implementation
    protected int NativeCancelDownloadFile(int chn) {
        return 0;
    }

    /** The NVR's records of a channel that start in the asked span and are of the asked type (255: any),
     *  in the order the app passes them (type second); an empty or reversed span has none. */
    @Implementation
    protected int NativeGetNvrRecFile(int chann, int type, int by, int bmo, int bd, int bh, int bmi, int bs,
                                      int ey, int emo, int ed, int eh, int emi, int es) {
        if (camera == null) return -1;
        long begin = epoch(by, bmo, bd, bh, bmi, bs), end = epoch(ey, emo, ed, eh, emi, es);
        JsonObject o = new JsonObject();
        JsonArray files = new JsonArray();
        for (long[] r : camera.nvrRecords) {
            if (r[0] != chann || (type != 255 && r[2] != type) || r[1] < begin || r[1] >= end) continue;
            JsonObject f = new JsonObject();
            f.addProperty("channel", chann);
            f.addProperty("recordType", r[2]);
            f.addProperty("length", 600000); // ms, as the playback screen reads it
            f.addProperty("frames", 9000);
            f.addProperty("fileName", String.format(Locale.US, "ch%02d_%2$tY%2$tm%2$td%2$tH%2$tM%2$tS.rec", chann, r[1] * 1000));
            f.add("startTime", time(r[1]));
            f.add("endTime", time(r[1] + 600));
            files.add(f);
        }
        o.addProperty("size", files.size());
        o.addProperty("length", 600000 * files.size());
        o.addProperty("times", files.size());
        o.add("files", files);
        event(119, 0, o);
        return 0;
    }

    static long epoch(int y, int mo, int d, int h, int mi, int s) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, mo - 1, d, h, mi, s);
        return c.getTimeInMillis() / 1000;
    }

    static JsonObject time(long epochSeconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(epochSeconds * 1000);
        JsonObject t = new JsonObject();
        t.addProperty("m_year", c.get(Calendar.YEAR));
        t.addProperty("m_month", c.get(Calendar.MONTH) + 1);
        t.addProperty("m_day", c.get(Calendar.DAY_OF_MONTH));
        t.addProperty("m_hour", c.get(Calendar.HOUR_OF_DAY));
        t.addProperty("m_minute", c.get(Calendar.MINUTE));
        t.addProperty("m_second", c.get(Calendar.SECOND));
        return t;
    }

    @Implementation
    protected int NativeRecStreamPlay(String pathFile, int isTcp) {
        return camera == null ? -1 : NativeOpenStream(8, "", 0, 0, 0, isTcp);
    }

    @Implementation
    protected int NativeCreateRecPlayChn(String filePath, int isTcp) {
        if (camera == null) return -1;
        event(13, 0, null);
        return 0;
    }

    @Implementation
    protected int NativeDeleteRecPlayChn() {
        streamers.remove(8);
        return 0;
    }

    /** Record playback control, as the playback screen sends it: 0 pause, 1 resume, 2 seek, 3 stop. */
    @Implementation
    protected int NativeRecStreamCtrl(int handle, int ctrlType, int time) {
        if (camera == null) return -1;
        if (ctrlType < 2) paused = ctrlType == 0;
        if (ctrlType == 3) streamers.remove(8);
        JsonObject o = new JsonObject();
        o.addProperty("ctrl_type", ctrlType);
        o.addProperty("result", 0);
        event(14, 0, o);
        return 0;
    }

    @Implementation
    protected int NativeFormatSdCard(int chn) {
        if (camera == null) return -1;
        JsonObject o = new JsonObject();
        synchronized (camera) {
            camera.sdFiles.clear();
            camera.sdInfo(o);
        }
        event(121, 0, o);
        return 0;
    }

    @Implementation
    protected int NativeGetDevSdCardInfo(int chn) {
        if (camera == null) return -1;
        JsonObject o = new JsonObject();
        synchronized (camera) {
            camera.sdInfo(o);
        }
        event(120, 0, o);
        return 0;
    }

    @Implementation
    protected int NativeResetDevTime(int chn, int year, int date, int hour, int min, int sec, String timeZone, int timeStatus) {
        if (camera == null) return -1;
        synchronized (camera) {
            camera.state.addProperty("a_time_zone", timeZone);
        }
        event(127, 0, new JsonObject());
        return 0;
    }

    @Implementation
    protected int NativeGetTimeInfo(int chn) {
        if (camera == null) return -1;
        JsonObject o = new JsonObject();
        synchronized (camera) {
            camera.copy(camera.state, o, "un_time_zone");
        }
        o.addProperty("un_utc_time", System.currentTimeMillis() / 1000);
        event(126, 0, o);
        return 0;
    }

    @Implementation
    protected int NativeSetUpdate(int chn, String updateInfo, int channel) {
        if (camera == null) return -1;
        JsonObject o = new JsonObject();
        o.addProperty("un_update_status", 100);
        event(128, 0, o);
        return 0;
    }

    @Implementation
    protected int NativeDevReset(int chn) {
        if (camera == null) return -1;
        event(132, 0, null);
        return 0;
    }

    /** TF-card record playback from utcTime: answered with the type and time it starts at. */
    @Implementation
    protected int NativeSetLocalStoreCfg(int chn, int cycleType, int periodRecValue, int sdCardEnable, String hddPassword) {
        if (camera == null) return -1;
        JsonObject o = new JsonObject();
        o.addProperty("c_type", periodRecValue);
        o.addProperty("utctime", sdCardEnable);
        event(135, 0, o);
        return NativeOpenStream(chn, "", 0, 4, 0, 0);
    }

    @Implementation
    protected int NativeSetLocalStoreStop(int chn) {
        streamers.remove(chn);
        return 0;
    }

    @Implementation
    protected int NativeGetPirDetect(int chn) {
        return answer(102, "un_switch", "un_sensitivity");
    }

    @Implementation
    protected int NativeSetPirDetect(int chn, int isEnable) {
        return set(113, "un_switch", isEnable);
    }

    @Implementation
    protected int NativeSetLightTime(int chn, int begHour, int begMin) {
        if (camera == null) return -1;
        synchronized (camera) {
            camera.state.addProperty("un_on_hour", begHour);
            camera.state.addProperty("un_on_minute", begMin);
        }
        event(131, 0, null);
        return 0;
    }

    @Implementation
    protected int NativeGetLightTime(int chn) {
        return answer(15, "light_state", "un_on_hour", "un_on_minute");
    }

    @Implementation
    protected int NativeSetLightSwitch(int chn, int isOn) {
        return set(129, "light_state", isOn);
    }

    @Implementation
    protected int NativeSetTemperature(int chn, int tmpUnit, int isEarlyWarning, double highTemp, double lowTemp) {
        if (camera == null) return -1;
        synchronized (camera) {
            camera.state.addProperty("temperature_type", tmpUnit);
            camera.state.addProperty("alarm_enale", isEarlyWarning);
            camera.state.addProperty("max_alarm_value", highTemp);
            camera.state.addProperty("min_alarm_value", lowTemp);
        }
        event(125, 0, null);
        return 0;
    }

    @Implementation
    protected int NativeGetTemperature(int chn) {
        return answer(124, "alarm_enale", "temperature_type", "curr_temperature_value", "max_alarm_value", "min_alarm_value");
    }

    @Implementation
    protected int NativeSetRecord(int chn, int isRecord) {
        return set(107, "un_record", isRecord);
    }

    @Implementation
    protected int NativeSetDevWifiInfo(int chn, String ssid, String password, int method, int isAP) {
        if (camera == null) return -1;
        synchronized (camera) {
            camera.state.addProperty("a_ssid", ssid);
            camera.state.addProperty("a_wifi_password", password);
        }
        event(123, 0, null);
        return 0;
    }

    @Implementation
    protected int NativeGetDevWifiInfo(int chn) {
        return answer(122, "a_ssid");
    }
}
