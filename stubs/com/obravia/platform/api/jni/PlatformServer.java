/*
 * Stand-in for the platform server (accounts, device binding and shares, sub devices and sensors,
 * scene tasks, push status and messages, versions, server list). It keeps its state in memory and
 * answers each request that PlatformSession hands it with the JSON that ResponseParser reads.
 * Device stand-ins report state changes and alarms through deviceStatusChanged / deviceAlarm /
 * setPinPortStatus, which send NotifyDeviceStatus and PushMsgRequest messages to the sessions of
 * the accounts that hold the device.
 */
package com.obravia.platform.api.jni;

import com.obravia.platform.device.jni.StandInCamera;

import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlatformServer {
    private static final String TAG = "PlatformServer";
    public static final int ERR_USER_EXISTS = -10086;
    public static final int ERR_NO_USER = -10087;
    public static final int ERR_PASSWORD = -10088;
    public static final int ERR_VERIFY_CODE = -10089;
    public static final int ERR_BOUND_BY_SELF = -10091;
    public static final int ERR_NOT_BOUND = -10093;
    public static final int ERR_BOUND_BY_OTHER = -10101;
    public static final int ERR_NO_ITEM = -10030;
    public static final int ERR_SESSION = -20002;
    public static final int ERR_UNKNOWN_REQUEST = -10000;

    /** Where the server list points: this machine, where each port takes TCP connections. */
    public static String address = "127.0.0.1";
    public static int cgsaPort = listen();
    public static int upsPort = listen();

    /** A free loopback port that accepts connections (and closes them), for reachability checks. */
    private static int listen() {
        try {
            final ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread t = new Thread(() -> {
                while (true) {
                    try {
                        socket.accept().close();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "PlatformServer-" + socket.getLocalPort());
            t.setDaemon(true);
            t.start();
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static PlatformServer instance = new PlatformServer();

    public static synchronized PlatformServer get() {
        return instance;
    }

    /** Drops all state (for tests). */
    public static synchronized void reset() {
        instance = new PlatformServer();
    }

    static class Account {
        String password, phone, email, areaId;
        final Map<String, Boolean> push = new LinkedHashMap<>();
        final List<String> forcedAway = new ArrayList<>();
        boolean pushRegistered;
    }

    static class Device {
        final String id;
        String name, access, cap = "", sfwVer = "", hdwVer = "";
        int type;
        String owner;
        final Set<String> shares = new LinkedHashSet<>();
        boolean online, registered;
        final Map<Integer, Integer> pins = new LinkedHashMap<>();
        final Map<Integer, JsonObject> subs = new LinkedHashMap<>();
        final Map<String, JsonObject> sensors = new LinkedHashMap<>();

        Device(String id) {
            this.id = id;
            this.name = id;
        }

        boolean heldBy(String user) {
            return user != null && (user.equals(owner) || shares.contains(user));
        }
    }

    static class Scene {
        int id;
        String deviceId, name;
        int enable;
        JsonArray ifList, exeList;
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> verifyCodes = new LinkedHashMap<>();
    private final Map<String, String> sessionIds = new LinkedHashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<Integer, Scene> scenes = new LinkedHashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final Map<String, String[]> newerVersions = new LinkedHashMap<>();
    private final List<PlatformSession> sessions = new CopyOnWriteArrayList<>();
    private String[] appVersion;
    private final String cryptKey;
    private final SecureRandom random = new SecureRandom();
    private int nextSceneId = 1, nextMsgId = 1;

    private PlatformServer() {
        cryptKey = Long.toHexString(random.nextLong());
        StandInCamera.alarmListener = this::deviceAlarm;
    }

    // ---- hooks for device stand-ins and tests ----

    /** A device came online or went offline: registers it and notifies the accounts that hold it. */
    public void deviceStatusChanged(String deviceId, boolean online) {
        JsonObject status = new JsonObject();
        synchronized (this) {
            Device d = device(deviceId);
            d.registered = true;
            d.online = online;
            status.addProperty("DeviceId", deviceId);
            status.addProperty("Status", online ? 1 : 0);
        }
        notifyHolders(deviceId, "NotifyDeviceStatus", "DeviceStatus", list(status));
    }

    /** The device changed the state of an input pin. */
    public void setPinPortStatus(String deviceId, int pinPort, int pinPortStatus) {
        JsonObject status = new JsonObject();
        synchronized (this) {
            Device d = device(deviceId);
            d.pins.put(pinPort, pinPortStatus);
            status.addProperty("DeviceId", deviceId);
            status.addProperty("Status", d.online ? 1 : 0);
            JsonObject pin = new JsonObject();
            pin.addProperty("PinPort", pinPort);
            pin.addProperty("PinPortStatus", pinPortStatus);
            status.add("PinStatusList", list(pin));
        }
        notifyHolders(deviceId, "NotifyDeviceStatus", "DeviceStatus", list(status));
    }

    /** The device raised an alarm: kept as a message and pushed to holders with push on. */
    public void deviceAlarm(String deviceId, int type, int channel, String msg, String url) {
        Date now = new Date();
        JsonObject alarm = new JsonObject();
        synchronized (this) {
            JsonObject m = new JsonObject();
            m.addProperty("MsgId", nextMsgId++);
            m.addProperty("DeviceId", deviceId);
            m.addProperty("Stamp", now.getTime());
            m.addProperty("Time", String.valueOf(now.getTime() / 1000));
            m.addProperty("Type", type);
            m.addProperty("Date", new SimpleDateFormat("yyyyMMdd", Locale.US).format(now));
            m.addProperty("Url", url);
            messages.add(m);
            alarm.addProperty("type", type);
            alarm.addProperty("devid", deviceId);
            alarm.addProperty("msg", msg);
            alarm.addProperty("url", url);
            alarm.addProperty("time", String.valueOf(now.getTime() / 1000));
            alarm.addProperty("channel", channel);
        }
        JsonObject body = new JsonObject();
        body.add("Type2", alarm);
        for (PlatformSession s : sessions) {
            Account a;
            synchronized (this) {
                Device d = devices.get(deviceId);
                a = s.account == null ? null : accounts.get(s.account);
                if (a == null || d == null || !d.heldBy(s.account)
                        || Boolean.FALSE.equals(a.push.get(deviceId))) {
                    continue;
                }
            }
            s.deliver(3, 0, message("PushMsgRequest", 0, body), 0);
        }
    }

    /** The device reports one of its sub devices (channel); holders get a status notice. */
    public void subDeviceReport(String deviceId, int chanNum, String subId, String chanName, boolean online) {
        JsonObject status = new JsonObject();
        synchronized (this) {
            Device d = device(deviceId);
            JsonObject sub = d.subs.get(chanNum);
            if (sub == null) {
                sub = new JsonObject();
                sub.addProperty("DeviceId", deviceId);
                sub.addProperty("ChanNum", chanNum);
                sub.addProperty("ChanName", chanName);
                d.subs.put(chanNum, sub);
            }
            sub.addProperty("SubId", subId);
            sub.addProperty("Status", online ? 1 : 0);
            JsonObject item = new JsonObject();
            item.addProperty("ChanNum", chanNum);
            item.addProperty("Online", online ? 1 : 0);
            item.addProperty("SubId", subId);
            status.addProperty("DeviceId", deviceId);
            status.addProperty("Status", d.online ? 1 : 0);
            status.add("SubDevList", list(item));
        }
        notifyHolders(deviceId, "NotifyDeviceStatus", "DeviceStatus", list(status));
    }

    /** Makes the version query for a device answer with a newer firmware version. */
    public synchronized void setNewerVersion(String deviceId, String version, String description) {
        newerVersions.put(deviceId, new String[]{version, description});
    }

    /** Makes the app version check answer with this version and its update description. */
    public synchronized void setAppVersion(String packageName, int versionNumber, String versionName, String url, String description) {
        appVersion = new String[]{packageName, String.valueOf(versionNumber), versionName, url, description};
    }

    /** Makes a verification code for an account (or phone, or address) and mails it: to the log. */
    public synchronized String newVerifyCode(String info) {
        String verify = String.format(Locale.US, "%06d", random.nextInt(1000000));
        verifyCodes.put(info, verify);
        Log.i(TAG, "verification code for " + info + ": " + verify);
        System.out.println(TAG + ": verification code for " + info + ": " + verify);
        return verify;
    }

    // ---- session side ----

    void attach(PlatformSession s) {
        if (!sessions.contains(s)) {
            sessions.add(s);
        }
    }

    void detach(PlatformSession s) {
        sessions.remove(s);
    }

    private void notifyHolders(String deviceId, String type, String listName, JsonArray list) {
        JsonObject body = new JsonObject();
        body.add(listName, list);
        String json = message(type, 0, body);
        for (PlatformSession s : sessions) {
            boolean holds;
            synchronized (this) {
                Device d = devices.get(deviceId);
                holds = d != null && d.heldBy(s.account);
            }
            if (holds) {
                s.deliver(3, 0, json, 0);
            }
        }
    }

    private static String message(String type, int code, JsonObject body) {
        JsonObject o = new JsonObject();
        o.addProperty("MessageType", type);
        o.addProperty("ResultCode", code);
        if (body != null) {
            o.add("Body", body);
        }
        return o.toString();
    }

    private static JsonArray list(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    private static String str(JsonObject b, String name) {
        JsonElement e = b.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject b, String name) {
        return toInt(str(b, name));
    }

    private static int toInt(String v) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Device device(String id) {
        Device d = devices.get(id);
        if (d == null) {
            d = new Device(id);
            StandInCamera camera = StandInCamera.find(id);
            d.registered = camera != null;
            d.online = camera != null && camera.online;
            d.cap = camera != null ? camera.cap : d.cap;
            devices.put(id, d);
        }
        return d;
    }

    private Account findAccount(String info) {
        Account a = accounts.get(info);
        for (Map.Entry<String, Account> e : accounts.entrySet()) {
            if (a == null && (info.equals(e.getValue().phone) || info.equals(e.getValue().email))) {
                a = e.getValue();
            }
        }
        return a;
    }

    /** Handles one request and returns the answer. */
    synchronized String handle(PlatformSession session, String json, int sendFlag) {
        boolean shared = sendFlag == 1;
        JsonObject req = JsonParser.parseString(json).getAsJsonObject();
        String type = str(req, "MessageType");
        if (type.equals("BypassParamRequest")) {
            return StandInCamera.bypass(json);
        }
        JsonObject b = req.has("Body") && req.get("Body").isJsonObject() ? req.getAsJsonObject("Body") : new JsonObject();
        String answerType = type.endsWith("Request") ? type.substring(0, type.length() - 7) + "Response" : type;
        JsonObject out = new JsonObject();
        int code = 0;
        String user = str(b, "UserName");
        Device d = devices.get(str(b, "DeviceId"));
        switch (type) {
            case "AppGetBSAddressRequest": {
                JsonArray servers = new JsonArray();
                for (int[] t : new int[][]{{3, cgsaPort}, {4, upsPort}}) {
                    JsonObject s = new JsonObject();
                    s.addProperty("Type", t[0]);
                    s.addProperty("Address", address);
                    s.addProperty("Port", t[1]);
                    servers.add(s);
                }
                out.add("ServerList", servers);
                out.addProperty("CryptKey", Base64.encodeToString(cryptKey.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
                out.addProperty("PushType", 0);
                break;
            }
            case "UserRegisterRequest": {
                if (user.isEmpty() || accounts.containsKey(user)) {
                    code = ERR_USER_EXISTS;
                    break;
                }
                if (!str(b, "VerifyCode").equals(verifyCodes.get(user))) {
                    code = ERR_VERIFY_CODE;
                    break;
                }
                verifyCodes.remove(user);
                Account a = new Account();
                a.password = str(b, "Password");
                a.phone = str(b, "PhoneNumber");
                a.email = str(b, "EmailAddr");
                a.areaId = str(b, "AreaId");
                accounts.put(user, a);
                break;
            }
            case "LoginCGSARequest": {
                Account a = accounts.get(user);
                if (a == null) {
                    code = ERR_NO_USER;
                } else if (!a.password.equals(str(b, "Password"))) {
                    code = ERR_PASSWORD;
                } else {
                    String sid = UUID.randomUUID().toString();
                    sessionIds.put(sid, user);
                    session.account = user;
                    session.sessionId = sid;
                    out.addProperty("SessionId", sid);
                    out.addProperty("AreaId", a.areaId);
                    out.addProperty("UserName", user);
                    out.addProperty("UserToken", UUID.randomUUID().toString());
                    out.addProperty("KeepAliveTime", PlatformSession.heartBeatSeconds);
                }
                break;
            }
            case "AppHeartRequest": {
                String sid = str(b, "SessionId");
                if (!sessionIds.containsKey(sid)) {
                    code = ERR_SESSION;
                    break;
                }
                out.addProperty("SessionId", sid);
                out.addProperty("CGSATime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
                break;
            }
            case "GetVerifyCodeRequest": {
                newVerifyCode(str(b, "UserInfo"));
                break;
            }
            case "ModifyPasswordByVerifyRequest": {
                String info = str(b, "UserInfo");
                Account a = findAccount(info);
                if (a == null) {
                    code = ERR_NO_USER;
                } else if (!str(b, "VerifyCode").equals(verifyCodes.get(info))) {
                    code = ERR_VERIFY_CODE;
                } else {
                    verifyCodes.remove(info);
                    a.password = str(b, "NewPassword");
                }
                break;
            }
            case "ModifyUserPasswordRequest": {
                Account a = accounts.get(user);
                if (a == null) {
                    code = ERR_NO_USER;
                } else if (!a.password.equals(str(b, "OldPassword"))) {
                    code = ERR_PASSWORD;
                } else {
                    a.password = str(b, "NewPassword");
                }
                break;
            }
            case "GetUserDeviceListRequest": {
                JsonArray list = new JsonArray();
                for (Device dev : devices.values()) {
                    if (dev.heldBy(user)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("DeviceId", dev.id);
                        o.addProperty("DeviceName", dev.name);
                        o.addProperty("DeviceOwner", user.equals(dev.owner) ? 1 : 0);
                        o.addProperty("DeviceType", dev.type);
                        o.addProperty("StreamUser", "admin");
                        o.addProperty("StreamPassword", dev.access);
                        o.addProperty("Status", dev.online ? 1 : 0);
                        o.addProperty("AreaId", accounts.containsKey(user) ? accounts.get(user).areaId : "");
                        o.addProperty("DeviceCap", dev.cap);
                        o.addProperty("MediaTransportType", 0);
                        o.addProperty("DeviceSfwVer", dev.sfwVer);
                        o.addProperty("DeviceHdwVer", dev.hdwVer);
                        list.add(o);
                    }
                }
                out.add("DeviceList", list);
                break;
            }
            case "BindSmartDeviceRequest": {
                String id = str(b, "DeviceId");
                out.addProperty("DeviceId", id);
                if (!accounts.containsKey(user)) {
                    code = ERR_NO_USER;
                } else if (shared) {
                    // share: the device's owner gives it to user
                    if (d == null || d.owner == null) {
                        code = ERR_NOT_BOUND;
                    } else if (d.heldBy(user)) {
                        code = ERR_BOUND_BY_SELF;
                    } else {
                        d.shares.add(user);
                    }
                } else if (d != null && user.equals(d.owner)) {
                    code = ERR_BOUND_BY_SELF;
                } else if (d != null && d.owner != null && !b.get("Force").getAsBoolean()) {
                    code = ERR_BOUND_BY_OTHER;
                } else {
                    d = device(id);
                    if (d.owner != null) {
                        accounts.get(d.owner).forcedAway.add(id);
                    }
                    d.owner = user;
                    d.shares.clear();
                    if (!str(b, "DeviceName").isEmpty()) {
                        d.name = str(b, "DeviceName");
                    }
                    d.type = num(b, "DeviceType");
                    StandInCamera camera = StandInCamera.find(id);
                    if (d.type == 0 && camera != null) { // the platform knows a registered device's kind
                        d.type = camera.kind == StandInCamera.NVR ? 2 : camera.kind == StandInCamera.PLUG ? 5 : 1;
                    }
                    d.access = str(b, "AccessPassword");
                    accounts.get(user).push.put(id, true);
                }
                break;
            }
            case "UnbindSmartDeviceRequest": {
                out.addProperty("DeviceId", str(b, "DeviceId"));
                if (d == null || !d.heldBy(user)) {
                    code = ERR_NOT_BOUND;
                } else if (!shared && user.equals(d.owner)) {
                    d.owner = null;
                    d.shares.clear();
                } else {
                    d.shares.remove(user);
                }
                break;
            }
            case "ForceUnbindDeviceRequest": {
                if (d == null || d.owner == null) {
                    code = ERR_NOT_BOUND;
                } else {
                    accounts.get(d.owner).forcedAway.add(d.id);
                    d.owner = null;
                    d.shares.clear();
                }
                break;
            }
            case "GetUserForceDevRequest": {
                JsonArray list = new JsonArray();
                Account a = accounts.get(user);
                for (String id : a == null ? new ArrayList<String>() : a.forcedAway) {
                    JsonObject o = new JsonObject();
                    o.addProperty("DevId", id);
                    o.addProperty("DevName", device(id).name);
                    o.addProperty("DevCap", device(id).cap);
                    list.add(o);
                }
                out.add("ForceDevList", list);
                break;
            }
            case "QueryDeviceBindRequest": {
                out.addProperty("DeviceId", str(b, "DeviceId"));
                int status = 0;
                if (d != null && d.owner != null) {
                    status = user.equals(d.owner) ? 1 : d.shares.contains(user) ? 2 : 3;
                }
                out.addProperty("BindStatus", status);
                break;
            }
            case "CheckDeviceRegisterRequest":
                out.addProperty("DeviceId", str(b, "DeviceId"));
                out.addProperty("Status", d != null && d.registered ? 1 : 0);
                break;
            case "ModifyDeviceAttrRequest": {
                out.addProperty("DeviceId", str(b, "DeviceId"));
                String attr = str(b, "AttrName");
                if (d == null || !d.heldBy(user)) {
                    code = ERR_NOT_BOUND;
                } else if (attr.isEmpty() || attr.equals("DeviceName")) {
                    d.name = str(b, "AttrValue");
                } else {
                    code = ERR_NO_ITEM;
                }
                break;
            }
            case "GetShareUserListRequest":
                out.addProperty("DeviceId", str(b, "DeviceId"));
                JsonArray users = new JsonArray();
                for (String u : d == null ? new LinkedHashSet<String>() : d.shares) {
                    users.add(u);
                }
                out.add("UserList", users);
                break;
            case "GetDeviceStatusRequest": {
                answerType = "NotifyDeviceStatus";
                JsonObject status = new JsonObject();
                status.addProperty("DeviceId", str(b, "DeviceId"));
                status.addProperty("Status", d != null && d.online ? 1 : 0);
                out.add("DeviceStatus", list(status));
                break;
            }
            case "GetPinPortStatusRequest": {
                JsonArray pins = new JsonArray();
                JsonArray ids = b.has("DeviceIdList") ? b.getAsJsonArray("DeviceIdList") : new JsonArray();
                for (JsonElement id : ids) {
                    Device dev = devices.get(id.getAsString());
                    for (Map.Entry<Integer, Integer> p : dev == null ? new LinkedHashMap<Integer, Integer>().entrySet() : dev.pins.entrySet()) {
                        JsonObject o = new JsonObject();
                        o.addProperty("DeviceId", dev.id);
                        o.addProperty("PinPort", p.getKey());
                        o.addProperty("PinPortStatus", p.getValue());
                        pins.add(o);
                    }
                }
                out.add("PinPortList", pins);
                break;
            }
            case "AddDeviceSensorRequest": {
                if (d == null || !d.heldBy(user)) {
                    code = ERR_NOT_BOUND;
                    break;
                }
                JsonObject s = new JsonObject();
                s.addProperty("SensorId", str(b, "SensorId"));
                s.addProperty("SensorName", str(b, "SensorName"));
                s.addProperty("SensorType", num(b, "SensorType"));
                s.addProperty("EnableSensor", num(b, "EnableSensor"));
                d.sensors.put(str(b, "SensorId"), s);
                break;
            }
            case "ModifyDevSensorInfoRequest": {
                JsonObject s = d == null ? null : d.sensors.get(str(b, "SensorId"));
                if (s == null) {
                    code = ERR_NO_ITEM;
                } else {
                    s.addProperty("SensorName", str(b, "SensorName"));
                    s.addProperty("EnableSensor", num(b, "EnableSensor"));
                }
                break;
            }
            case "DeleteDeviceSensorRequest": {
                if (d == null || d.sensors.remove(str(b, "SensorId")) == null) {
                    code = ERR_NO_ITEM;
                }
                break;
            }
            case "GetDevSensorListRequest": {
                out.addProperty("DeviceId", str(b, "DeviceId"));
                JsonArray list = new JsonArray();
                for (JsonObject s : d == null ? new ArrayList<JsonObject>() : d.sensors.values()) {
                    list.add(s);
                }
                out.add("SensorList", list);
                break;
            }
            case "GetSubDevListRecordRequest": {
                out.addProperty("DeviceId", str(b, "DeviceId"));
                out.addProperty("DeviceName", d == null ? "" : d.name);
                JsonArray list = new JsonArray();
                for (JsonObject s : d == null ? new ArrayList<JsonObject>() : d.sensors.values()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("SubDevId", num(s, "SensorId"));
                    o.addProperty("ChanName", str(s, "SensorName"));
                    list.add(o);
                }
                out.add("SubDevList", list);
                break;
            }
            case "AppGetSubDeviceListRequest": {
                JsonArray list = new JsonArray();
                for (Device dev : devices.values()) {
                    if (dev.heldBy(user)) {
                        for (JsonObject s : dev.subs.values()) {
                            list.add(s);
                        }
                    }
                }
                out.add("SubDevList", list);
                break;
            }
            case "ModifyChanNameRequest": {
                // The sub device is found by channel, on the named device or on the user's devices.
                int chan = num(b, "ChanNum");
                JsonObject sub = null;
                for (Device dev : devices.values()) {
                    if ((dev.id.equals(user) || dev.heldBy(user)) && sub == null && dev.subs.containsKey(chan)) {
                        sub = dev.subs.get(chan);
                    }
                }
                if (sub == null) {
                    code = ERR_NO_ITEM;
                } else {
                    sub.addProperty("ChanName", str(b, "ChanName"));
                    out.addProperty("DeviceId", str(sub, "DeviceId"));
                    out.addProperty("ChanNum", chan);
                }
                break;
            }
            case "AddSceneTaskRequest": {
                Scene s = new Scene();
                s.id = nextSceneId++;
                s.deviceId = str(b, "DeviceId");
                s.name = str(b, "SceneTaskName");
                s.enable = num(b, "ExeEnable");
                s.ifList = b.has("IfSensorList") ? b.getAsJsonArray("IfSensorList") : new JsonArray();
                s.exeList = b.has("ExeSensorList") ? b.getAsJsonArray("ExeSensorList") : new JsonArray();
                scenes.put(s.id, s);
                out.addProperty("DeviceId", s.deviceId);
                out.addProperty("SceneTaskId", s.id);
                break;
            }
            case "ModifySceneTaskRequest": {
                Scene s = scenes.get(num(b, "SceneTaskId"));
                if (s == null) {
                    code = ERR_NO_ITEM;
                } else {
                    s.name = str(b, "SceneTaskName");
                    s.enable = num(b, "ExeEnable");
                }
                break;
            }
            case "DeleteSceneTaskRequest":
                if (scenes.remove(num(b, "SceneTaskId")) == null) {
                    code = ERR_NO_ITEM;
                }
                break;
            case "GetSceneTaskListRequest": {
                JsonArray list = new JsonArray();
                for (Scene s : scenes.values()) {
                    if (s.deviceId.equals(str(b, "DeviceId"))) {
                        JsonObject o = new JsonObject();
                        o.addProperty("SceneTaskId", s.id);
                        o.addProperty("SceneTaskName", s.name);
                        o.addProperty("ExeEnable", s.enable);
                        list.add(o);
                    }
                }
                out.add("SceneTaskList", list);
                break;
            }
            case "GetSceneIfExeListRequest": {
                Scene s = scenes.get(num(b, "SensorId"));
                if (s == null) {
                    code = ERR_NO_ITEM;
                } else {
                    out.addProperty("SceneTaskId", s.id);
                    out.add("IfSensorList", s.ifList);
                    out.add("ExeSensorList", s.exeList);
                }
                break;
            }
            case "LoginRequest":
            case "LogoutRequest": {
                Account a = accounts.get(user);
                if (a != null) {
                    a.pushRegistered = type.equals("LoginRequest");
                }
                break;
            }
            case "GetDevicePushStateRequest": {
                JsonArray list = new JsonArray();
                Account a = accounts.get(user);
                for (Device dev : devices.values()) {
                    if (a != null && dev.heldBy(user)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("DeviceId", dev.id);
                        o.addProperty("PushFlag", Boolean.FALSE.equals(a.push.get(dev.id)) ? 0 : 1);
                        list.add(o);
                    }
                }
                out.add("DeviceList", list);
                break;
            }
            case "SetDevicePushStateRequest": {
                Account a = accounts.get(user);
                JsonArray ids = b.getAsJsonArray("DeviceIdList");
                JsonArray flags = b.getAsJsonArray("PushFlagList");
                for (int i = 0; a != null && ids != null && flags != null && i < ids.size() && i < flags.size(); i++) {
                    a.push.put(ids.get(i).getAsString(), flags.get(i).getAsBoolean());
                }
                if (a == null) {
                    code = ERR_NO_USER;
                }
                break;
            }
            case "GetMsgRequest": {
                // The day's messages (Date "yyyyMMdd"), newest first; MsgIdBetween.Begin > 0 pages on from that message id.
                JsonObject between = b.has("MsgIdBetween") ? b.getAsJsonObject("MsgIdBetween") : new JsonObject();
                int begin = num(between, "Begin");
                int count = Math.max(num(between, "Front"), num(between, "Back"));
                JsonArray list = new JsonArray();
                for (int i = messages.size() - 1; i >= 0 && (count <= 0 || list.size() < count); i--) {
                    JsonObject m = messages.get(i);
                    Device dev = devices.get(str(m, "DeviceId"));
                    if (dev != null && dev.heldBy(user) && str(m, "Date").equals(str(b, "Date"))
                            && (begin <= 0 || num(m, "MsgId") < begin)) {
                        list.add(m);
                    }
                }
                out.addProperty("Date", list.size() > 0 ? str(list.get(0).getAsJsonObject(), "Date") : "");
                out.add("Msgs", list);
                break;
            }
            case "QueryNewerVersionUPSRequest": {
                String id = str(b, "DeviceId");
                String[] v = newerVersions.get(id);
                out.addProperty("DeviceId", id);
                out.addProperty("HasNewer", v == null ? 0 : 1);
                if (v != null) {
                    out.addProperty("NewVersion", v[0]);
                    out.addProperty("fw", v[0]);
                    out.addProperty("UpsIp", address);
                    out.addProperty("UpsPort", upsPort);
                    JsonObject des = new JsonObject();
                    des.addProperty("fw", v[1]);
                    out.add("Des", des);
                }
                break;
            }
            case "GetAppNewestFromUPSRequest":
                if (appVersion == null || !appVersion[0].equals(str(b, "PackageName"))) {
                    code = ERR_NO_ITEM;
                } else {
                    out.addProperty("PackageName", appVersion[0]);
                    out.addProperty("VersionNumber", Integer.parseInt(appVersion[1]));
                    out.addProperty("VersionName", appVersion[2]);
                    out.addProperty("PackageUrl", appVersion[3]);
                    out.addProperty("UpdateDes", appVersion[4]);
                }
                break;
            case "GetAllAreaInfoRequest": {
                JsonArray list = new JsonArray();
                Set<String> seen = new LinkedHashSet<>();
                for (Account a : accounts.values()) {
                    if (!a.areaId.isEmpty() && seen.add(a.areaId)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("AreaId", a.areaId);
                        o.addProperty("AreaName", a.areaId);
                        o.addProperty("ParentAreaId", "");
                        list.add(o);
                    }
                }
                out.add("AreaList", list);
                break;
            }
            default:
                code = ERR_UNKNOWN_REQUEST;
        }
        return message(answerType, code, out);
    }

}
