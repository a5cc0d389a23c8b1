/*
 * Turns a device's JSON answer into typed values and model objects. param first finds the object
 * that holds the values, whichever of the two answer shapes arrives. The i, l, d and s readers
 * then take single keys, giving 0 or null for an absent or JSON-null key, and the builders sdInfo,
 * devInfo, records, wifiList and timings rest on those readers. Every builder needs a non-null
 * object, so callers check param's result first, as each result class here does. No state is kept
 * between calls.
 */
package com.obravia.platform.device.result;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obravia.platform.device.model.AlarmRecord;
import com.obravia.platform.device.model.DevInfo;
import com.obravia.platform.device.model.DevSdInfo;
import com.obravia.platform.device.model.TimingInfo;
import com.obravia.platform.device.model.WifiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads device answers: a bypass answer carries its values in Body.DeviceParam, a session event
 * carries the same keys at its top level.
 */
public class DevJson {

    /** The object holding the answer's values, or null for an empty or malformed answer. */
    public static JsonObject param(String json) {
        // Null and empty strings stop here, before Gson is asked to parse them.
        if (TextUtils.isEmpty(json)) return null;
        try {
            // A Gson syntax error is a RuntimeException and lands in the catch below, so a broken
            // answer gives null instead of throwing.
            JsonElement root = JsonParser.parseString(json);
            // A top-level array or primitive, such as [1] or 5, has no keys and gives null.
            if (!root.isJsonObject()) return null;
            JsonObject o = root.getAsJsonObject();
            // Example: {"Body":{"DeviceParam":{"un_ring":2}}} gives the inner object, while
            // {"un_ring":2} has no Body and is returned itself.
            if (o.has("Body") && o.get("Body").isJsonObject()) {
                JsonObject body = o.getAsJsonObject("Body");
                // Once a Body object is present the top level is never used, so a Body without a
                // DeviceParam object gives null.
                return body.has("DeviceParam") && body.get("DeviceParam").isJsonObject() ? body.getAsJsonObject("DeviceParam") : null;
            }
            return o;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static int i(JsonObject p, String key) {
        // An absent or JSON-null key gives 0, and a numeric string such as "5" reads as 5. A
        // non-numeric value makes Gson throw, and this call sits outside param's catch.
        return p.has(key) && !p.get(key).isJsonNull() ? p.get(key).getAsInt() : 0;
    }

    public static long l(JsonObject p, String key) {
        // Same rule, in long, for the SD sizes and other counts that can pass the int range.
        return p.has(key) && !p.get(key).isJsonNull() ? p.get(key).getAsLong() : 0;
    }

    public static double d(JsonObject p, String key) {
        // Same rule for decimal readings, where an absent key reads as 0.0 and can't be told apart
        // from a real zero.
        return p.has(key) && !p.get(key).isJsonNull() ? p.get(key).getAsDouble() : 0;
    }

    public static String s(JsonObject p, String key) {
        // Unlike the number readers, an absent key gives null here, so string fields such as ssid
        // or versions may be null.
        return p.has(key) && !p.get(key).isJsonNull() ? p.get(key).getAsString() : null;
    }

    /** Bit i of mask as day or area i. */
    public static boolean[] bits(int mask, int count) {
        // Example: mask 5 with count 7 gives {true, false, true, false, false, false, false}, and
        // bits at or past count are dropped. Java shifts by k mod 32, so a count above 32 repeats
        // the low bits.
        boolean[] out = new boolean[count];
        for (int k = 0; k < count; k++) out[k] = (mask & (1 << k)) != 0;
        return out;
    }

    public static DevSdInfo sdInfo(JsonObject p) {
        // Any missing SD key leaves its field at 0.
        DevSdInfo info = new DevSdInfo();
        info.status = i(p, "un_sd_status");
        info.usedSize = l(p, "un_sd_used");
        info.freeSize = l(p, "un_sd_free");
        return info;
    }

    public static DevInfo devInfo(JsonObject p) {
        DevInfo info = new DevInfo();
        info.devType = s(p, "a_type");
        // One value goes into several fields, so readers of either the DevInfo names or the
        // DeviceInfo parent's softwareVersion see the same version.
        info.systemSoftVersion = info.systemVersion = s(p, "a_system_version");
        info.appSoftVersion = info.appVersion = info.softwareVersion = s(p, "a_app_version");
        info.hardwareVersion = s(p, "a_hardware_version");
        info.gatewayVersion = s(p, "a_gateway_version");
        info.ntscPal = i(p, "un_ntsc_pal");
        // The SD values come from the same object and are copied out of a DevSdInfo, because
        // DevInfo keeps them as flat fields.
        DevSdInfo sd = sdInfo(p);
        info.sdCardStatus = sd.status;
        info.sdUsedSize = sd.usedSize;
        info.sdFreeSize = sd.freeSize;
        info.wifiName = s(p, "a_ssid");
        return info;
    }

    /** RecordList entries {S, E, AT}: start and end time in seconds, alarm type. */
    public static List<AlarmRecord> records(JsonObject p) {
        List<AlarmRecord> list = new ArrayList<>();
        // A missing RecordList gives an empty list, never null; a RecordList that is not an array
        // makes Gson throw.
        JsonArray a = p.has("RecordList") ? p.getAsJsonArray("RecordList") : new JsonArray();
        for (JsonElement e : a) {
            // Each entry must be a JSON object, or Gson throws here.
            JsonObject r = e.getAsJsonObject();
            AlarmRecord record = new AlarmRecord();
            // Start and end stay strings as sent and are not converted here.
            record.startTime = s(r, "S");
            record.endTime = s(r, "E");
            // alarmType and eventType get the same AT value.
            record.alarmType = record.eventType = i(r, "AT");
            list.add(record);
        }
        return list;
    }

    public static List<WifiInfo> wifiList(JsonObject p) {
        List<WifiInfo> list = new ArrayList<>();
        // A missing wifi_list gives an empty list, not null.
        JsonArray a = p.has("wifi_list") ? p.getAsJsonArray("wifi_list") : new JsonArray();
        for (JsonElement e : a) {
            JsonObject w = e.getAsJsonObject();
            WifiInfo info = new WifiInfo();
            // An entry without a_ssid gets a null ssid.
            info.ssid = s(w, "a_ssid");
            info.signal = i(w, "un_signal");
            info.encrypt = i(w, "un_encrypt");
            list.add(info);
        }
        return list;
    }

    /** timeing_list entries: id, seconds into the day, on/off action, week mask (bit 0 day 1, Sunday). */
    public static List<TimingInfo> timings(JsonObject p) {
        List<TimingInfo> list = new ArrayList<>();
        // A missing timeing_list gives an empty list, not null.
        JsonArray a = p.has("timeing_list") ? p.getAsJsonArray("timeing_list") : new JsonArray();
        for (JsonElement e : a) {
            JsonObject t = e.getAsJsonObject();
            TimingInfo info = new TimingInfo();
            info.id = i(t, "un_timeing_id");
            info.time = i(t, "un_time");
            // action and deviceSwitch get the same un_action value.
            info.action = info.deviceSwitch = i(t, "un_action");
            info.repeatDays = new ArrayList<>();
            int week = i(t, "un_week");
            // Example: un_week 65 sets bits 0 and 6, giving repeatDays [1, 7]. Bits above 6 are
            // ignored.
            for (int day = 0; day < 7; day++) {
                if ((week & (1 << day)) != 0) info.repeatDays.add(day + 1);
            }
            // Both fields refer to one list object, so a change made through either one shows in
            // the other.
            info.executionRules = info.repeatDays;
            list.add(info);
        }
        return list;
    }
}
