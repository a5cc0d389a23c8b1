package com.obravia.platform.device.jni;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in for the cameras, NVR and IoT plug the app talks to (no real device): each keeps the
 * values it is sent and answers them back, holds SD-card files and records, and can raise alarms.
 * A small static registry holds the stand-in devices; the session shadow, the platform server
 * stand-in and the LAN stand-in read it.
 * Bypass commands (JSON "BypassParamRequest") are answered by {@link #bypass(String)}.
 */
public class StandInCamera {
    public static final int CAMERA = 0, NVR = 1, PLUG = 2;

    /** Gets each alarm a stand-in device raises: device id, alarm type, channel, text, url. */
    public interface AlarmListener {
        void onAlarm(String deviceId, int type, int channel, String msg, String url);
    }

    public static volatile AlarmListener alarmListener;

    private static final Map<String, StandInCamera> REGISTRY = new LinkedHashMap<>();

    static {
        add(new StandInCamera("A99762101001", "admin", "123456", CAMERA, true));
        add(new StandInCamera("A99762101002", "admin", "654321", CAMERA, true));
        add(new StandInCamera("A99762101003", "admin", "123456", CAMERA, false));
        add(new StandInCamera("A99762101004", "admin", "123456", NVR, true));
        add(new StandInCamera("A99762101005", "admin", "123456", PLUG, true));
        // the experience list's demo camera and demo NVR (no stream password)
        add(new StandInCamera("Z99C6100CAD9N9SRDMXL891M111A", "admin", "", CAMERA, true));
        add(new StandInCamera("Z99C6100CAD9N9SRDMXL891M222A", "admin", "", NVR, true));
        // what the platform lists for each camera (Device.sDevCap): product type, cloud, TF card, split, talk type
        REGISTRY.get("A99762101001").cap = "10001"; // half-duplex talk
        REGISTRY.get("A99762101002").cap = "11002"; // cloud storage, full-duplex talk
        REGISTRY.get("A99762101003").cap = "10101"; // TF card
    }

    public static synchronized void add(StandInCamera camera) {
        REGISTRY.put(camera.id, camera);
    }

    public static synchronized List<StandInCamera> all() {
        return new ArrayList<>(REGISTRY.values());
    }

    /** By id, or by the id without its first 8 characters (the TUTK form of the id). */
    public static synchronized StandInCamera find(String id) {
        if (id == null) return null;
        StandInCamera c = REGISTRY.get(id);
        for (StandInCamera o : REGISTRY.values()) {
            if (c == null && o.id.length() > 8 && o.id.substring(8).equals(id)) c = o;
        }
        return c;
    }

    /** Answers a bypass request for the device it names; null when no such device is online. */
    public static String bypass(String requestJson) {
        JsonObject req = JsonParser.parseString(requestJson).getAsJsonObject();
        JsonObject body = req.getAsJsonObject("Body");
        String devId = body.get("DeviceId").getAsString();
        StandInCamera c = find(devId);
        JsonObject out = new JsonObject();
        out.addProperty("MessageType", "BypassParamResponse");
        JsonObject outBody = new JsonObject();
        outBody.addProperty("DeviceId", devId);
        JsonObject in = body.getAsJsonObject("DeviceParam");
        int cmd = in.get("CMDType").getAsInt();
        JsonObject answer = new JsonObject();
        int code = -1;
        if (c != null && c.online) {
            synchronized (c) {
                code = c.answer(cmd, in, answer);
            }
        }
        answer.addProperty("CMDType", cmd == 959 ? 1558 : cmd == 4096 ? 4097 : cmd + 1);
        outBody.add("DeviceParam", answer);
        out.addProperty("ResultCode", code);
        out.add("Body", outBody);
        return out.toString();
    }

    public final String id, user, password;
    public final int kind;
    public volatile boolean online;
    /** The capability digits the platform lists for the device (see Device.sDevCap); none by default. */
    public volatile String cap = "";
    /** Every value the device was sent, by its protocol key. */
    final JsonObject state = new JsonObject();
    /** SD-card files: "yyyyMMddHHmmss" + "0" + record type + alarm type + "0010.mp4@ size" (name 25 long). */
    final List<String> sdFiles = new ArrayList<>();
    /** Sensors as 12-character records: id(6) type(2) status(2) flag(2). */
    final List<String> sensors = new ArrayList<>();
    final List<JsonObject> timings = new ArrayList<>();
    /** NVR records of 10 minutes: {channel, start in epoch seconds, record type (1 timed, 3 alarm)}. */
    final List<long[]> nvrRecords = new ArrayList<>();
    String pairedSensor;

    public StandInCamera(String id, String user, String password, int kind, boolean online) {
        this.id = id;
        this.user = user;
        this.password = password;
        this.kind = kind;
        this.online = online;
        String[][] defaults = {{"un_camera_switch", "1"}, {"un_mic_switch", "1"}, {"un_led_switch", "1"},
                {"un_switch", "0"}, {"un_sensitivity", "2"}, {"un_record", "1"}, {"un_video_mode", "1"},
                {"un_duration", "60"}, {"un_ring", "1"}, {"un_night_auto", "1"}, {"un_day_night", "0"},
                {"un_ntsc_pal", "0"}, {"un_time_zone", "8"}, {"un_battery_level", "90"}, {"un_signal_level", "4"},
                {"un_status", "1"}, {"alarm_enale", "0"}, {"temperature_type", "0"}, {"max_alarm_value", "50"},
                {"min_alarm_value", "-10"}, {"curr_temperature_value", "24.5"}, {"curr_humidity_value", "45"},
                {"curr_wbgt_value", "21"}, {"un_plug_switch", "0"}, {"un_countdown", "0"}, {"un_sd_status", "1"},
                {"un_stream_quality", "1"}, {"light_state", "0"}, {"iot_strobe_siren_state", "0"}};
        for (String[] kv : defaults) state.addProperty(kv[0], Double.parseDouble(kv[1]));
        state.addProperty("a_stream_psw", password);
        state.addProperty("a_ssid", "standin-wifi");
        state.addProperty("a_app_version", "1.2.3.4");
        state.addProperty("a_system_version", "5.6.7.8");
        state.addProperty("a_hardware_version", "H1");
        state.addProperty("a_type", kind == NVR ? "NVR" : kind == PLUG ? "PLUG" : "IPC");
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String today = day.format(new Date());
        if (kind != PLUG) {
            sdFiles.add(today + "0800000aa0010.mp4@  0.05");
            sdFiles.add(today + "0930150ab0020.mp4@  0.12");
            sdFiles.add(day.format(new Date(System.currentTimeMillis() - 86400000L)) + "1200000ac0030.mp4@  0.20");
        }
        for (int d = -1; kind == NVR && d <= 0; d++) { // yesterday and today, on each of the 9 channels
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, d);
            c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            long midnight = c.getTimeInMillis() / 1000;
            for (int ch = 0; ch < 9; ch++) {
                nvrRecords.add(new long[]{ch, midnight + 8 * 3600 + ch * 600, 1});
                nvrRecords.add(new long[]{ch, midnight + 14 * 3600, 3});
            }
        }
        sensors.add("000101010000");
    }

    /** The value the device keeps for a protocol key, or null. */
    public synchronized String value(String key) {
        return state.has(key) ? state.get(key).getAsString() : null;
    }

    /** Raises an alarm: the listener hears it, and connected sessions get the alarm event. */
    public void raiseAlarm(int type, int channel, String msg) {
        raiseAlarm(type, channel, msg, "");
    }

    /** An alarm of a sensor: its url is the time ("yyyyMMddHHmmss") and the sensor's 6-character id. */
    public void sensorAlarm(int type, String sensorId) {
        raiseAlarm(type, 0, sensorId, new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + sensorId);
    }

    private void raiseAlarm(int type, int channel, String msg, String url) {
        AlarmListener l = alarmListener;
        if (l != null) l.onAlarm(id, type, channel, msg, url);
        ShadowDevSession.alarm(this, type, channel, msg, url);
    }

    int i(String key) {
        return state.has(key) ? state.get(key).getAsInt() : 0;
    }

    void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) if (from.has(k)) to.add(k, from.get(k));
    }

    /** Stores the values of a set command, leaving out the envelope keys. */
    void store(JsonObject in) {
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (!e.getKey().equals("CMDType") && !e.getKey().equals("channel") && !e.getKey().equals("value")) {
                state.add(e.getKey(), e.getValue());
            }
        }
    }

    /** The size in bytes of an SD file as its list gives it (MB after the '@'). */
    static int bytes(String file) {
        return (int) Math.round(Double.parseDouble(file.substring(file.indexOf('@') + 1).trim()) * 1048576);
    }

    /** Used and free space of the 8 GB card, in whole MB (used rounded up), as the app reads them. */
    void sdInfo(JsonObject out) {
        long used = 0;
        for (String f : sdFiles) used += bytes(f);
        used = (used + 1048575) / 1048576;
        out.addProperty("un_sd_status", i("un_sd_status"));
        out.addProperty("un_sd_used", used);
        out.addProperty("un_sd_free", 8192 - used);
    }

    /** The capability flags of this kind of device (capability layout 103). */
    void capability(JsonObject out) {
        boolean cam = kind == CAMERA;
        String[] on = {"c_mic_flag", "c_speaker_flag", "c_sd_flag", "c_timezone_flag", "c_night_vison_flag",
                "c_motion_detection_flag", "c_record_duration_flag", "c_light_flag", "c_audio_alarm_detection_flag",
                "c_led_sw_flag", "c_camera_sw_flag", "c_camera_mic_sw_flag", "c_temperature_flag", "c_pir_flag",
                "c_battery_level_flag", "c_netlink_signal_flag", "c_iot_sensor_flag", "c_stream_authentication_flag", "c_Alexa_Skills_Kit_flag"};
        for (String k : on) out.addProperty(k, cam ? 1 : 0);
        out.addProperty("c_ptz_flag", cam ? 1 : 0);
        out.addProperty("c_device_type", kind == NVR ? 2 : kind == PLUG ? 3 : 1);
        out.addProperty("ethernet_flag", kind == NVR ? 1 : 0);
        out.addProperty("align1", cam ? 1 : 0);
    }

    List<String> filesOfDay(String yyyymmdd) {
        List<String> out = new ArrayList<>();
        for (String f : sdFiles) if (yyyymmdd == null || f.startsWith(yyyymmdd)) out.add(f);
        return out;
    }

    /** "yyyyMMddNN" per day that has files, NN the file count. */
    String monthList() {
        Map<String, Integer> days = new LinkedHashMap<>();
        for (String f : sdFiles) days.merge(f.substring(0, 8), 1, Integer::sum);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Integer> e : days.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "|").append(e.getKey()).append(String.format(Locale.US, "%02d", e.getValue()));
        }
        return sb.toString();
    }

    /** Records as {S, E, AT} in epoch seconds: one per SD file, 60 s long. */
    JsonArray records(boolean alarmsOnly) {
        JsonArray list = new JsonArray();
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        f.setTimeZone(TimeZone.getDefault());
        for (String file : sdFiles) {
            boolean alarm = file.charAt(15) != 'a';
            if (alarmsOnly && !alarm) continue;
            try {
                long s = f.parse(file.substring(0, 14)).getTime() / 1000;
                JsonObject r = new JsonObject();
                r.addProperty("S", String.valueOf(s));
                r.addProperty("E", String.valueOf(s + 60));
                r.addProperty("AT", alarm ? 1 : 0);
                list.add(r);
            } catch (java.text.ParseException ignored) {
            }
        }
        return list;
    }

    String sensorIds() {
        StringBuilder sb = new StringBuilder();
        for (String s : sensors) sb.append(s);
        return sb.toString();
    }

    private static boolean isTiming(JsonObject t, JsonElement socket, JsonElement id) {
        return t.get("un_socket").equals(socket) && t.get("un_timeing_id").equals(id);
    }

    /** Fills the answer to bypass command cmd; returns the result code (0 done). */
    int answer(int cmd, JsonObject in, JsonObject out) {
        switch (cmd) {
            // set commands: the values are kept as sent
            case 788: case 800: case 804: case 834: case 880: case 950: case 983: case 991: case 999: case 1003:
            case 1007: case 1018: case 1536: case 1538: case 1540: case 1542: case 1552: case 2052:
            case 2056: case 2060: case 2114: case 2316: case 4096: case 4104: case 4106: case 4108: case 4118:
                store(in);
                return 0;
            case 818: // modify stream password: the old one must match
                if (!in.get("a_old_psw").getAsString().equals(state.get("a_stream_psw").getAsString())) return -2;
                state.add("a_stream_psw", in.get("a_new_psw"));
                return 0;
            case 965:
                store(in);
                return 0;
            case 995: // set the clock and zone
                store(in);
                state.addProperty("clock_offset", in.get("un_utc_time").getAsLong() - System.currentTimeMillis() / 1000);
                return 0;
            case 1104: // update: accepted, progress answered as done
                out.addProperty("un_update_status", 100);
                return 0;
            case 1106: case 957: case 959: case 2314: case 2320: case 2324:
                return 0;
            // get commands: the kept values are answered
            case 790: copy(state, out, "un_duration"); return 0;
            case 806: copy(state, out, "un_motion_switch", "un_motion_timeout", "un_motion_mode", "un_motion_level", "un_motion_area"); return 0;
            case 816:
                copy(state, out, "a_type", "a_app_version", "a_system_version", "a_hardware_version", "un_ntsc_pal", "a_ssid");
                sdInfo(out);
                return 0;
            case 952: copy(state, out, "un_ring"); return 0;
            case 960: copy(state, out, "un_camera_switch", "un_mic_switch", "un_led_switch", "un_switch", "un_record", "un_video_mode"); return 0;
            case 967: copy(state, out, "a_stream_psw"); return 0;
            case 969: capability(out); return 0;
            case 971:
                out.addProperty("page_data", monthList());
                return 0;
            case 973: {
                String dayKey = in.has("a_day") ? in.get("a_day").getAsString() : null;
                List<String> files = filesOfDay(dayKey == null || dayKey.length() < 8 ? null : dayKey.substring(0, 8));
                out.addProperty("direction", in.has("un_direction") ? in.get("un_direction").getAsInt() : 0);
                out.addProperty("page_total_num", files.size());
                out.addProperty("page_data", String.join("|", files));
                return 0;
            }
            case 981:
                for (JsonElement e : in.getAsJsonArray("file_name_list")) {
                    String name = e.getAsJsonObject().get("a_file_name").getAsString();
                    sdFiles.removeIf(f -> f.startsWith(name));
                }
                return 0;
            case 985: sdInfo(out); return 0;
            case 987: sdFiles.clear(); sdInfo(out); return 0;
            case 997:
                copy(state, out, "un_time_zone");
                out.addProperty("un_utc_time", System.currentTimeMillis() / 1000 + (state.has("clock_offset") ? state.get("clock_offset").getAsLong() : 0));
                return 0;
            case 1001: copy(state, out, "alarm_enale", "temperature_type", "max_alarm_value", "min_alarm_value", "curr_temperature_value"); return 0;
            case 1009: copy(state, out, "un_audio_switch", "un_audio_level"); return 0;
            case 1020: copy(state, out, "un_on_hour", "un_on_minute", "un_off_hour", "un_off_minute", "un_light_week"); return 0;
            case 1544: copy(state, out, "un_night_auto", "un_day_night"); return 0;
            case 1554: {
                JsonArray list = new JsonArray();
                String[][] nets = {{"standin-wifi", "-40"}, {"neighbour", "-75"}};
                for (String[] n : nets) {
                    JsonObject w = new JsonObject();
                    w.addProperty("a_ssid", n[0]);
                    w.addProperty("un_signal", Integer.parseInt(n[1]));
                    list.add(w);
                }
                out.add("wifi_list", list);
                return 0;
            }
            case 1556: copy(state, out, "un_camera_switch"); return 0;
            case 1920: case 1922: case 1924: case 1926: {
                JsonArray list = records(cmd == 1922 || cmd == 1926);
                out.add("RecordList", list);
                out.addProperty("un_total_size", list.size());
                return 0;
            }
            case 1928: {
                JsonArray list = records(false);
                out.addProperty("a_oldest_time", list.size() == 0 ? "0" : list.get(list.size() - 1).getAsJsonObject().get("S").getAsString());
                return 0;
            }
            case 2048: copy(state, out, "un_battery_level"); return 0;
            case 2050: copy(state, out, "un_signal_level"); return 0;
            case 2054: copy(state, out, "alarm_enale", "curr_humidity_value", "max_alarm_value", "min_alarm_value"); return 0;
            case 2058: copy(state, out, "alarm_enale", "curr_wbgt_value", "max_alarm_value", "min_alarm_value"); return 0;
            case 2062: {
                JsonObject t = new JsonObject();
                copy(state, t, "alarm_enale", "temperature_type", "max_alarm_value", "min_alarm_value", "curr_temperature_value");
                JsonObject h = new JsonObject();
                copy(state, h, "alarm_enale", "curr_humidity_value", "max_alarm_value", "min_alarm_value");
                JsonObject w = new JsonObject();
                copy(state, w, "alarm_enale", "curr_wbgt_value", "max_alarm_value", "min_alarm_value");
                out.add("temp_info", t);
                out.add("hum_info", h);
                out.add("wbgt_info", w);
                return 0;
            }
            case 2116: copy(state, out, "un_bit_rate_level"); return 0;
            // IoT sensors
            case 2304: {
                String sid = in.get("iot_sensor_id").getAsString();
                sensors.removeIf(s -> s.startsWith(sid));
                // the add screens send type 0 with the kind the user picked as the mode
                int type = in.get("iot_sensor_type").getAsInt();
                if (type == 0 && in.has("iot_sensor_mode")) type = in.get("iot_sensor_mode").getAsInt();
                sensors.add(String.format(Locale.US, "%-6.6s%02d0100", sid, type).replace(' ', '0'));
                out.addProperty("iot_sensor_id", sid);
                return 0;
            }
            case 2306: {
                String sid = in.get("iot_sensor_id").getAsString();
                return sensors.removeIf(s -> s.startsWith(sid)) ? 0 : -1;
            }
            case 2308: {
                String sid = in.get("iot_sensor_id").getAsString();
                int st = in.get("iot_sensor_state").getAsInt();
                for (int k = 0; k < sensors.size(); k++) {
                    String s = sensors.get(k);
                    if (s.startsWith(sid)) sensors.set(k, s.substring(0, 8) + String.format(Locale.US, "%02d", st) + s.substring(10));
                }
                state.add("iot_scene_mode_state", in.get("iot_scene_mode_state"));
                return 0;
            }
            case 2310:
                out.addProperty("iot_sensor_id", sensorIds());
                copy(state, out, "iot_strobe_siren_state");
                return 0;
            case 2312: case 2322:
                pairedSensor = String.format(Locale.US, "%06d", 200 + sensors.size());
                out.addProperty("iot_sensor_id", pairedSensor);
                return 0;
            case 2318: copy(state, out, "iot_strobe_siren_state"); return 0;
            case 2326: sensors.clear(); return 0;
            case 4100: copy(state, out, "un_status"); return 0;
            case 4120: copy(state, out, "un_volume"); return 0;
            // IoT plug
            case 8192: out.addProperty("un_socket", 0); copy(state, out, "un_plug_switch"); return kind == PLUG ? 0 : -1;
            case 8194: store(in); return kind == PLUG ? 0 : -1;
            // a socket's timings are named by their time of day (seconds), which is their id
            case 8196: {
                JsonObject t = in.deepCopy();
                t.add("un_timeing_id", in.get("un_time"));
                timings.removeIf(o -> isTiming(o, in.get("un_socket"), in.get("un_time")));
                timings.add(t);
                return 0;
            }
            case 8198: store(in); return 0;
            case 8204: return timings.removeIf(t -> isTiming(t, in.get("un_socket"), in.get("un_timeing_id"))) ? 0 : -1;
            case 8206: {
                JsonArray list = new JsonArray();
                for (JsonObject t : timings) if (t.get("un_socket").equals(in.get("un_socket"))) list.add(t);
                out.add("timeing_list", list);
                return 0;
            }
            case 8208: out.addProperty("un_socket", 0); copy(state, out, "un_countdown"); return 0;
            case 8210: state.addProperty("un_countdown", 0); return 0;
            default:
                return -1;
        }
    }
}
