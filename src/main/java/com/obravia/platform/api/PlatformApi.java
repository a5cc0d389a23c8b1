/*
 * Wraps a native network session in an app-wide singleton that sends requests for accounts,
 * devices, scene tasks and push, and hands server replies back to registered listeners. Each
 * public request method builds a request object and queues a NetSendTask or NetSendResponseTask on
 * a worker pool, then returns true at once; the outcome arrives later as a reply. Replies come in
 * through onRecvCallBack, which parses them, lets handleResponse update shared state (login
 * fields, ServerConfig servers, the session key, heartbeat) and posts the result to listeners on
 * the main thread. init must run before any reply is parsed, and getBsAddress must fill
 * ServerConfig before connect or sendRaw can reach server type 3.
 */
package com.obravia.platform.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obravia.platform.api.callback.ResultCallback;
import com.obravia.platform.api.parser.ResponseParser;
import com.obravia.platform.api.model.SensorInfo2;
import com.obravia.platform.api.model.ServerInfo;
import com.obravia.platform.api.request2.AppGetBsAddressResult;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.LoginRequest2;
import com.obravia.platform.api.request2.NetConnectResult;
import com.obravia.platform.api.jni.PlatformSession;
import com.obravia.platform.api.request.AddDeviceSensorRequest;
import com.obravia.platform.api.request.AddSceneTaskRequest;
import com.obravia.platform.api.request.AppGetBSAddressRequest;
import com.obravia.platform.api.request.AppGetSubDeviceListRequest;
import com.obravia.platform.api.request.AppHeartRequest;
import com.obravia.platform.api.request.BindSmartDeviceRequest;
import com.obravia.platform.api.request.CheckAppVersionRequest;
import com.obravia.platform.api.request.CheckDevcieBindStatusRequest;
import com.obravia.platform.api.request.CheckDeviceRegisterRequest;
import com.obravia.platform.api.request.DeleteDeviceSensorRequest;
import com.obravia.platform.api.request.DeleteSceneTaskRequest;
import com.obravia.platform.api.request.ForceUnbindDeviceRequest;
import com.obravia.platform.api.request.GetDevPushStatusRequest;
import com.obravia.platform.api.request.GetAllAreaInfoRequest;
import com.obravia.platform.api.request.GetDevSensorListRequest;
import com.obravia.platform.api.request.GetDeviceStatusRequest;
import com.obravia.platform.api.request.GetDeviceListRequest;
import com.obravia.platform.api.request.GetMsgRequest;
import com.obravia.platform.api.request.GetPinPortStatusRequest;
import com.obravia.platform.api.request.GetSceneIfExeListRequest;
import com.obravia.platform.api.request.GetSceneTaskListRequest;
import com.obravia.platform.api.request.GetShareUserListRequest;
import com.obravia.platform.api.request.GetSubDevListRecordRequest;
import com.obravia.platform.api.request.GetUserForceDevRequest;
import com.obravia.platform.api.request.GetVerifyCodeRequest;
import com.obravia.platform.api.request.LoginRequest;
import com.obravia.platform.api.request.ModifyDevSensorInfoRequest;
import com.obravia.platform.api.request.ModifyDeviceAttrRequest;
import com.obravia.platform.api.request.ModifyPasswordByVerifyRequest;
import com.obravia.platform.api.request.ModifySceneTaskRequest;
import com.obravia.platform.api.request.ModifySubDeviceNameRequest;
import com.obravia.platform.api.request.ModifyUserPasswordRequest;
import com.obravia.platform.api.request.QueryNewerVersionUPSRequest;
import com.obravia.platform.api.request.RegistPushRequest;
import com.obravia.platform.api.request.RegistRequest;
import com.obravia.platform.api.request.SetDevPushStatusRequest;
import com.obravia.platform.api.request.UnRegistPushRequest;
import com.obravia.platform.api.request.UnbindSmartDeviceRequest;
import com.obravia.platform.api.send.NetSendResponseTask;
import com.obravia.platform.api.send.NetSendTask;
import com.obravia.platform.device.TransportChooser;
import com.obravia.platform.device.thread.ThreadPools;
import com.obravia.platform.device.log.DevLog;
import com.obravia.platform.device.jni.DevSession;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Implements DevSession.OnEventCallback so the PlatformSession built with this instance has an
 * object to report to; onRecvCallBack does the real work here.
 */
public class PlatformApi implements DevSession.OnEventCallback {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static PlatformApi instance;
    /**
     * Static and set only by init; onRecvCallBack passes it to ResponseParser, so it is null until
     * init has been called.
     */
    private static Context appContext;
    /**
     * A concurrent queue, so onRecvCallBack and getBsAddress can walk it while another thread adds
     * a listener without throwing ConcurrentModificationException.
     */
    protected ConcurrentLinkedQueue<ResultCallback> listeners = new ConcurrentLinkedQueue<ResultCallback>();
    /**
     * Every request task runs on this pool, which is why the public request methods return before
     * anything is sent.
     */
    protected ThreadPools.TaskExecutor executor = ThreadPools.getMainPool();
    /**
     * Bound to the main looper, so listeners posted through it run on the UI thread whatever
     * thread delivered the reply.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by login before the reply arrives and set back to null by handleResponse when the login
     * reply has a non-zero code.
     */
    protected String userAccount;
    /**
     * Filled by handleResponse from a successful login reply and returned by getServerIp; null
     * before that.
     */
    protected String serverIp;
    protected String serverToken;
    /**
     * Base timeout in milliseconds; sendRaw and sendPlatRequest multiply it for some net types,
     * and each request task gets it unchanged.
     */
    protected int timeoutMs = 10000;
    protected int defaultRequestCode = 6001;
    /**
     * Built with this object, and holds the cryptKey that isEncryptEnabled, sendRaw and
     * handleResponse read.
     */
    private PlatformSession session = new PlatformSession(this);

    /**
     * Private so getInstance is the only way to get an instance.
     */
    private PlatformApi() {

    }

    /**
     * Synchronized so two threads calling it for the first time still share one instance.
     */
    public static synchronized PlatformApi getInstance() {
        if (null == instance) {
            instance = new PlatformApi();
        }

        return instance;
    }

    /**
     * Static and independent of getInstance: it records the context used to parse replies and
     * starts the native network layer, logging to logDir.
     */
    public static void init(Context context, String logDir) {
        PlatformApi.appContext = context;
        PlatformSession.NativeNetInit(logDir);
    }

    /**
     * Carries the parsed result and raw reply text into the Runnable posted to mainHandler; as an
     * inner class its subclasses can call notifyListeners on the outer instance.
     */
    abstract class ResponseTask implements Runnable {
        public ApiResult response;
        public String rawData;

        public ResponseTask(ApiResult response, String rawData) {
            this.response = response;
            this.rawData = rawData;
        }
    }

    /**
     * Calls each listener in turn on the calling thread; onRecvCallBack moves this onto the main
     * thread first, but getBsAddress calls it directly on the caller's thread.
     */
    private void notifyListeners(ApiResult result) {
        for (ResultCallback l : listeners) {
            l.onResponse(result);
        }
    }

    /**
     * Applies the side effects of a parsed reply and returns whether listeners should hear about
     * it; any command not named in the switch leaves notify at true.
     */
    private boolean handleResponse(ApiResult result, String rawData) {
        boolean notify = true;

        switch (result.getCommand()) {
            case login:
                // The cast depends on ResponseParser returning a LoginRequest2 for the login
                // command.
                LoginRequest2 loginRequest2 = (LoginRequest2) result;

                if (result.getResponseCode() == 0) {
                    serverIp = loginRequest2.getSessionId();
                    serverToken = loginRequest2.getAreaId();
                    // A transport protocol is picked only after a successful login.
                    TransportChooser.setTransportProtocol();
                } else {
                    // A failed login forgets the account that login stored.
                    userAccount = null;
                }
                break;
            case appGetBSAddress:
                // Read before the servers below are updated: while ServerConfig.ipAddressValid is
                // true the fresh address reply only updates the stored servers and listeners are
                // not told again.
                notify = !ServerConfig.ipAddressValid;

                if (result.getResponseCode() == 0) {
                    AppGetBsAddressResult bsAddr = (AppGetBsAddressResult) result;

                    // The key is decrypted only when the reply carries one; an empty or null key
                    // leaves the session key as it was.
                    if (!TextUtils.isEmpty(bsAddr.cryptKey)) {
                        session.decCrypKey(bsAddr.cryptKey, bsAddr.cryptKey.length());
                    }

                    // The raw reply text is cached, and the next getBsAddress rebuilds the server
                    // list from it and notifies listeners before asking the server again.
                    ServerConfig.getInstance().putIpAddress(rawData);
                    ServerConfig.getInstance().setServers(bsAddr.getServerList());
                }
                break;
            case netConnect:
                NetConnectResult connResult = (NetConnectResult) result;

                // For net type 0 with code 0, the session key is installed before startHeartBeat
                // queues the heartbeat; net type 2 replies are not passed to listeners; other net
                // types are.
                if (connResult.getNetType() == 0) {
                    if (connResult.getResponseCode() == 0) {
                        if (isEncryptEnabled()) {
                            session.NativeSetKey(session.cryptKey, session.cryptKey.length());
                        }

                        startHeartBeat();
                    }
                } else if (connResult.getNetType() == 2) {
                    notify = false;
                }
        }

        return notify;
    }

    /**
     * Needs both a non-empty session key and ServerConfig.debugMode; if either is missing, sendRaw
     * passes a null key of length 0.
     */
    private boolean isEncryptEnabled() {
        return !TextUtils.isEmpty(session.cryptKey) && ServerConfig.debugMode;
    }

    /**
     * Encodes the text through the native layer, as done for passwords before they go into a
     * request; null or empty input comes back unchanged.
     */
    private String encryptKey(String key) {
        return !TextUtils.isEmpty(key) ? session.NativeGetEncCryptKey(key, key.length()) : key;
    }

    /**
     * Sends a JSON request straight to server type 3 on the calling thread and returns what the
     * native send returns; the timeout depends on netType.
     */
    public int sendRaw(String name, int netType, String jsonRequest) {
        int timeout = timeoutMs;

        // slower commands get a longer timeout
        if (988 == netType
                || 1555 == netType
                || 1924 == netType
                || 1926 == netType
                || 974 == netType) {
            // With the default 10000 ms, net type 988 waits 30000 ms.
            timeout *= 3;
        }

        // None of these two types is in the list above, so only one multiplier applies: 2081 waits
        // 10000 × 6 = 60000 ms and 2077 waits 20000 ms.
        if (2081 == netType) {
            timeout *= 6;
        } else if (2077 == netType) {
            timeout *= 2;
        }

        // Before getBsAddress has filled ServerConfig there is no server 3, and the send goes to
        // an empty address on port 0.
        ServerInfo bsServer = ServerConfig.getInstance().getServer(3);
        String bsIp = bsServer == null ? "" : bsServer.serverAddress;
        int bsPort = bsServer == null ? 0 : bsServer.serverPort;

        // The key and its length are both taken from isEncryptEnabled, so either both are set or
        // the key is null with length 0.
        return session.NativeNetSend(bsIp, bsPort, jsonRequest, jsonRequest.length(),
                timeout, isEncryptEnabled() ? session.cryptKey : null, isEncryptEnabled() ? session.cryptKey.length() : 0, 0);
    }

    /**
     * A callback equal to one already registered is ignored, so registering twice still means one
     * notification per reply.
     */
    public void addListener(ResultCallback callback) {
        if (!listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    protected void runAsync(Runnable run) {
        executor.execute(run);
    }

    /**
     * Only server type 3 is handled; any other type returns false with no native call. True means
     * the connect was issued, and its outcome comes back as a netConnect reply.
     */
    public boolean connect(int serverType) {
        if (3 == serverType) {
            ServerInfo serverInfo = ServerConfig.getInstance().getServer(3);

            String server = serverInfo == null ? "" : serverInfo.serverAddress;
            int port = serverInfo == null ? 0 : serverInfo.serverPort;

            session.NativeNetConnect(server, port, serverType);

            return true;
        }

        return false;
    }

    /**
     * 用户注册；
     *
     * @param appId       应用ID
     * @param accountType 用户帐号类型
     * @param accountName 用户登录APP的帐号
     * @param accountPwd  用户登录APP的密码
     * @param areaCode    区号
     * @param phoneNum    手机号码
     * @param email       邮箱账号
     * @param password    密码
     * @return boolean
     */
    public boolean register(int appId,
                            int accountType, String accountName, String accountPwd,
                            String areaCode,
                            String phoneNum, String email, String password) {
        // Only accountPwd goes through encryptKey; the other fields go into the request as given.
        RegistRequest request = new RegistRequest(appId, accountType, accountName,
                encryptKey(accountPwd), areaCode, phoneNum, email, password);
        // Server type 3 with the base timeout; the true returned below means the task was queued,
        // and the server's answer reaches listeners as a reply.
        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * 获取手机验证密码；
     *
     * @param appId        应用ID
     * @param mobileNumber 手机号码
     * @param purpose      用途
     * @return boolean
     */
    public boolean getVerifyCode(int appId, String mobileNumber, int purpose, int verifyType) {
        GetVerifyCodeRequest request = new GetVerifyCodeRequest(appId, mobileNumber, purpose, verifyType);
        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * 通过验证码修改密码；
     *
     * @param appId        应用ID
     * @param mobileNumber 手机号码
     * @param newPassword  新密码
     * @param verifyCode   验证码
     * @return boolean
     */
    public boolean modifyPasswordByVerify(int appId, String mobileNumber, String newPassword, String verifyCode) {
        ModifyPasswordByVerifyRequest request = new ModifyPasswordByVerifyRequest(appId,
                mobileNumber, encryptKey(newPassword), verifyCode);
        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * 获取绑定的设备列表；
     *
     * @param uid 用户登录APP的帐号
     * @return boolean
     */
    public boolean getDeviceList(String uid) {
        GetDeviceListRequest request = new GetDeviceListRequest(uid);
        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * 获取BS服务器地址；
     *
     * @param uid 用户登录APP的帐号
     * @return boolean
     */
    public boolean getBsAddress(String uid, String username) {
        // ServerConfig is reset first, and then any cached address text is read.
        ServerConfig.getInstance().reset();

        String cacheIp = ServerConfig.getInstance().getIpAddress();

        if (!TextUtils.isEmpty(cacheIp)) {
            // Builds a result with code 0 from the cached text, so callers get a server list at
            // once without waiting for the network.
            AppGetBsAddressResult result = new AppGetBsAddressResult(3, 0, cacheIp);
            DevLog.error("DEV_JNI", "--JAVA--cacheIp=" + result.getServerList());

            ServerConfig.getInstance().setServers(result.getServerList());

            // These listeners run on the thread that called getBsAddress, not through mainHandler.
            notifyListeners(result);
        }

        // Asks for server types 3 and 4 and is sent through server type 0, unlike the other
        // requests; its reply goes through the appGetBSAddress case of handleResponse.
        AppGetBSAddressRequest request = new AppGetBSAddressRequest(uid, username,
                new int[]{3, 4});
        runAsync(new NetSendTask(session, 0, request, timeoutMs));

        return true;
    }

    /**
     * 删除场景联动任务；
     *
     * @param uid      用户登录APP的帐号
     * @param deviceId 设备ID
     * @param taskId   任务ID
     * @return boolean
     */
    public boolean deleteSceneTask(String uid, String deviceId, int taskId) {
        DeleteSceneTaskRequest request = new DeleteSceneTaskRequest(uid, deviceId, taskId);
        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * 添加扩展设备；
     *
     * @param uid        用户登录APP的帐号
     * @param mainDevId  设备gid号
     * @param subDevType 传感器的类型值
     * @param subDevId   传感器序列号
     * @param subDevName 传感器名称
     * @param remark     备注
     * @return boolean
     */
    public boolean addDeviceSensor(String uid,
                                   String mainDevId, int subDevType, int subDevId,
                                   String subDevName, String remark) {
        AddDeviceSensorRequest request = new AddDeviceSensorRequest(uid,
                mainDevId, subDevType, subDevId, subDevName, remark);

        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * 修改扩展设备的注释信息；
     *
     * @param uid        用户登录APP的帐号
     * @param mainDevId  设备gid号
     * @param subDevId   传感器序列号
     * @param subDevName 传感器名称
     * @return boolean
     */
    public boolean modifyDevSensorInfo(String uid, String mainDevId, int subDevId, String subDevName) {
        ModifyDevSensorInfoRequest request = new ModifyDevSensorInfoRequest(uid, mainDevId, subDevId, subDevName);
        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * 修改场景联动任务；
     *
     * @param uid        用户登录APP的帐号
     * @param mainDevId  设备gid号
     * @param taskId     任务ID
     * @param taskName   任务名称
     * @param taskEnable 启用状态
     * @return boolean
     */
    public boolean modifySceneTask(String uid,
                                   String mainDevId, int taskId,
                                   String taskName, int taskEnable) {
        ModifySceneTaskRequest request = new ModifySceneTaskRequest(uid, mainDevId, taskId, taskName, taskEnable);
        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * 修改用户密码；
     *
     * @param uid      用户登录APP的帐号
     * @param oldPwd   原密码
     * @param newPwd   新密码
     * @return boolean
     */
    public boolean modifyUserPassword(String uid, String oldPwd, String newPwd) {
        ModifyUserPasswordRequest request = new ModifyUserPasswordRequest(uid,
                encryptKey(oldPwd), encryptKey(newPwd));
        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * 添加场景联动任务；
     *
     * @param uid        用户登录APP的帐号
     * @param deviceId   设备ID
     * @param taskName   任务名称
     * @param taskEnable 启用状态
     * @param taskIf     IF子项的信息
     * @param taskThen   THEN子项的信息
     * @return boolean
     */
    public boolean addSceneTask(String uid,
                                String deviceId, String taskName,
                                int taskEnable,
                                List<SensorInfo2> taskIf, List<SensorInfo2> taskThen) {
        AddSceneTaskRequest request = new AddSceneTaskRequest(uid,
                deviceId, taskName, taskEnable, taskIf, taskThen);

        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * 取消推送设定；
     *
     * @param pushName 提交给云推送所需要的用户标识
     * @param token    云推送第3方的token标识
     * @param appId    应用ID
     * @param uid      用户登录APP的帐号
     * @return boolean
     */
    public boolean unRegistPush(String pushName, String token, String appId,
                                String uid) {
        // Push requests pass the platform string "android" and use NetSendResponseTask, which
        // takes a reply name instead of a timeout.
        UnRegistPushRequest request = new UnRegistPushRequest("android",
                pushName, token, appId, uid);

        runAsync(new NetSendResponseTask(session, request,
                3, "LogoutResponse"));

        return true;
    }

    /**
     * 分页查询push消息；
     *
     * @param pushName     提交给云推送所需要的用户标识
     * @param token        云推送第3方的token标识
     * @param appId        应用ID
     * @param uid          用户登录APP的帐号
     * @param lastDate     上一页数据记录的push时间
     * @param messageId    上一页数据记录的message Id
     * @param action       查询动作
     * @param pageSize     查询记录的条数
     * @param getNumbers   是否获取等于上次查询最后一条记录的信息
     * @return boolean
     */
    public boolean getMsg(String pushName, String token, String appId,
                          String uid, String lastDate,
                          int messageId,
                          int action, int pageSize, int getNumbers) {
        GetMsgRequest request = new GetMsgRequest("android", pushName,
                token, appId, uid, lastDate,
                messageId, action, pageSize, getNumbers);

        // The task is given the reply name "GetMsgResponse" for this page query.
        runAsync(new NetSendResponseTask(session, request,
                3, "GetMsgResponse"));

        return true;
    }

    /**
     * 注册云推送，添加云推送第3方的推送信息；
     *
     * @param appId      应用ID
     * @param pushName   提交给云推送所需要的用户标识
     * @param token      云推送第3方的token标识
     * @param deviceName 设备名称
     * @param lang       语言
     * @param uid        用户登录APP的帐号
     * @return boolean
     */
    public boolean registPush(String appId, String pushName, String token,
                              String deviceName, String lang,
                              String uid) {
        RegistPushRequest request = new RegistPushRequest("android",
                pushName, token, appId, deviceName, lang, uid);

        // The task is given the reply name "LoginResponse".
        runAsync(new NetSendResponseTask(session, request,
                3, "LoginResponse"));

        return true;
    }

    /**
     * 设定设备推送消息状态；
     *
     * @param pushName   提交给云推送所需要的用户标识
     * @param token      云推送第3方的token标识
     * @param appId      应用ID
     * @param uid        用户登录APP的帐号
     * @param deviceIdes 需要添加推送消息或者移除推送消息的设备集
     * @param pushStatus 需要添加推送消息或者移除推送消息的字段，与deviceIdes一一对应
     * @return boolean
     */
    public boolean setDevPushStatus(String pushName, String token,
                                    String appId, String uid,
                                    String[] deviceIdes, boolean[] pushStatus) {
        // deviceIdes and pushStatus are passed together and match by index, as the parameter doc
        // says.
        SetDevPushStatusRequest request = new SetDevPushStatusRequest("android",
                pushName, token, appId, uid, deviceIdes, pushStatus);

        runAsync(new NetSendResponseTask(session, request,
                3, "SetDevicePushStateResponse"));

        return true;
    }

    /**
     * 解除设备与账号的绑定；
     *
     * @param uid      用户登录APP的帐号
     * @param deviceId 设备ID
     * @param force    解除绑定还是强制解除绑定
     * @return boolean
     */
    public boolean unbindSmartDevice(String uid, String deviceId, boolean force) {
        UnbindSmartDeviceRequest request = new UnbindSmartDeviceRequest(uid, deviceId, force);
        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * @param uid        用户登录APP的帐号
     * @param deviceId   设备ID
     * @param force      设备绑定还是强制绑定
     * @param access     设备登录密码
     * @param appId      应用ID
     * @param deviceName 设备名称
     * @param deviceType 设备类型
     * @return boolean
     */
    public boolean bindSmartDevice(String uid, String deviceId, boolean force,
                                   String access, int appId,
                                   String deviceName, String deviceType, String deviceModel) {
        BindSmartDeviceRequest request = new BindSmartDeviceRequest(uid, deviceId, force,
                access, appId, deviceName, deviceType, deviceModel);

        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * 获取设备带的输入口状态及默认名称；
     *
     * @param devIds 所有ID
     * @return boolean
     */
    public boolean getPinPortStatus(String... devIds) {
        GetPinPortStatusRequest request = new GetPinPortStatusRequest(devIds);
        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * Sends by name to server type 3 through the platform send, with no encryption key; with the
     * default 10000 ms, types 1920 and 1922 wait 30000 ms and type 2081 waits 60000 ms.
     */
    public int sendPlatRequest(String name, int netType, String jsonRequest) {
        int timeout = timeoutMs;
        if (1920 == netType
                || 1922 == netType) {
            timeout *= 3;
        }

        if (2081 == netType) {
            timeout *= 6;
        }

        return session.NativeNetSendPlat(3, name, jsonRequest, timeout);
    }

    public String getServerIp() {
        return serverIp;
    }

    /**
     * Returns true whatever the native close does.
     */
    public boolean closeConnection(int serverType) {
        session.NativeNetClose(serverType);
        return true;
    }

    /**
     * 强制解除设备绑定；
     *
     * @param uid 用户登录APP的帐号
     * @return boolean
     */
    public boolean forceUnbindDevice(String uid) {
        ForceUnbindDeviceRequest request = new ForceUnbindDeviceRequest(uid);
        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * The account is stored before the reply arrives; handleResponse clears it again if the login
     * fails.
     */
    public boolean login(String username, String password) {
        userAccount = username;

        // The password is encoded by encryptKey, so it is sent as given only when encryption input
        // is empty.
        LoginRequest request = new LoginRequest(username, encryptKey(password));
        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * 获取设备的推送状态；
     *
     * @param pushName 提交给云推送所需要的用户标识
     * @param token    云推送第3方的token标识
     * @param appId    应用ID
     * @param uid      用户登录APP的帐号
     * @return boolean
     */
    public boolean getDevPushStatus(String pushName, String token,
                                    String appId, String uid) {
        GetDevPushStatusRequest request = new GetDevPushStatusRequest("android",
                pushName, token, appId, uid);

        runAsync(new NetSendResponseTask(session, request,
                3, "GetDevicePushStateResponse"));

        return true;
    }

    /**
     * 检测版本升级
     *
     * @param pkg                    应用所用包名
     * @param osVer                  OS版本
     * @param appId                  应用ID
     * @param appVer                 APP版本
     * @param sysType                系统类型
     * @param manufacturerIdentifier 厂商标识
     * @return boolean
     */
    public boolean queryNewerVersionUPS(String pkg, String osVer, String appId, String appVer, String sysType, String manufacturerIdentifier) {
        QueryNewerVersionUPSRequest request = new QueryNewerVersionUPSRequest(pkg, osVer, appId, appVer, sysType, manufacturerIdentifier);
        // Sent to server type 4, like checkAppVersion; all other request methods here use server
        // type 3 or, for getBsAddress, type 0.
        runAsync(new NetSendTask(session, 4, request, timeoutMs));

        return true;
    }

    /**
     * 解除设备与账号的共享绑定；
     *
     * @param uid      用户登录APP的帐号
     * @param deviceId 设备ID
     * @param force    解除绑定还是强制解除绑定
     * @return boolean
     */
    public boolean unbindSharedSmartDevice(String uid, String deviceId, boolean force) {
        UnbindSmartDeviceRequest request = new UnbindSmartDeviceRequest(uid, deviceId, force);
        // Uses the same request class as unbindSmartDevice; the only difference is the extra
        // argument 1 given to NetSendTask.
        runAsync(new NetSendTask(session, 3, request, timeoutMs, 1));

        return true;
    }

    /**
     * @param uid        用户登录APP的帐号
     * @param deviceId   设备ID
     * @param force      设备绑定还是强制绑定
     * @param access     设备登录密码
     * @param appId      应用ID
     * @param deviceName 设备名称
     * @param deviceType 设备类型
     * @return boolean
     */
    public boolean bindSharedSmartDevice(String uid, String deviceId, boolean force,
                                         String access, int appId,
                                         String deviceName, String deviceType, String deviceModel) {
        BindSmartDeviceRequest request = new BindSmartDeviceRequest(uid, deviceId, force,
                access, appId, deviceName, deviceType, deviceModel);

        // Same request as bindSmartDevice, with the extra argument 1 given to NetSendTask.
        runAsync(new NetSendTask(session, 3, request, timeoutMs, 1));

        return true;
    }

    /**
     * Queued on the pool, where the heartbeat JSON is built once and handed to the native session;
     * handleResponse calls it after a successful net type 0 connect. Always returns 0.
     */
    public int startHeartBeat() {
        runAsync(new Runnable() {

            @Override
            public void run() {
                AppHeartRequest request = new AppHeartRequest();
                String json = request.toJSON();
                session.NativeStartHeartBeat(json);
            }
        });

        return 0;
    }


    /**
     * 获取场景联动任务IF子项的设备状态变化时满足条件的表项；
     * @param sensorId 传感器（设备）ID
     * @return boolean
     */
    public boolean getSceneIfExeList(int sensorId) {
        GetSceneIfExeListRequest request = new GetSceneIfExeListRequest(sensorId);
        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * 查询设备的共享用户列表；
     * @param deviceId 设备ID
     * @return boolean
     */
    public boolean getShareUserList(String deviceId) {
        GetShareUserListRequest request = new GetShareUserListRequest(deviceId);
        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * 修改子设备名称；
     * @param uid 用户登录APP的帐号
     * @param subDevId 子设备ID
     * @param subDevName 子设备名称
     * @return boolean
     */
    public boolean modifySubDeviceName(String uid, int subDevId, String subDevName) {
        ModifySubDeviceNameRequest request = new ModifySubDeviceNameRequest(uid, subDevId, subDevName);
        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * 检测APP版本升级；
     *
     * @param ups          应用升级服务器
     * @param packageName  包名
     * @return boolean
     */
    public boolean checkAppVersion(String ups, String packageName) {
        CheckAppVersionRequest request = new CheckAppVersionRequest(ups, packageName);
        runAsync(new NetSendTask(session, 4, request, timeoutMs));

        return true;
    }

    /**
     * 修改设备的属性；
     *
     * @param uid           用户登录APP的帐号
     * @param gid           设备ID
     * @param name          属性名称
     * @param value         属性值
     * @return boolean
     */
    public boolean modifyDeviceAttr(String uid, String gid, String name, String value) {
        ModifyDeviceAttrRequest request = new ModifyDeviceAttrRequest(uid, gid, name, value);
        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * Unlike startHeartBeat this calls the native layer on the caller's thread, so it can run
     * before a start that is still waiting in the pool. Always returns 0.
     */
    public int stopHeartBeat() {
        session.NativeStopHeartBeat();

        return 0;
    }

    /**
     * 获取子设备列表
     * @param uid 用户登录APP的帐号
     * @return boolean
     */
    public boolean getSubDeviceList(String uid) {
        AppGetSubDeviceListRequest request = new AppGetSubDeviceListRequest(uid);
        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * 查询设备绑定状态；
     * @param uid 用户登录APP的帐号
     * @param deviceId 设备ID
     * @return boolean
     */
    public boolean checkDeviceBindStatus(String uid, String deviceId) {
        CheckDevcieBindStatusRequest request = new CheckDevcieBindStatusRequest(uid, deviceId);
        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * 查询设备的扩展上的传感器列表；
     * @param deviceId 设备ID
     * @return boolean
     */
    public boolean getDevSensorList(String deviceId) {
        GetDevSensorListRequest request = new GetDevSensorListRequest(deviceId);
        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * 检查设备注册状态；
     * @param uid 用户登录APP的帐号
     * @param deviceId 设备ID
     * @return boolean
     */
    public boolean checkDeviceRegister(String uid, String deviceId) {
        CheckDeviceRegisterRequest request = new CheckDeviceRegisterRequest(uid, deviceId);
        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * 获取强制绑定设备信息；
     *
     * @param uid 用户登录APP的帐号
     * @return boolean
     */
    public boolean getUserForceDev(String uid) {
        GetUserForceDevRequest request = new GetUserForceDevRequest(uid);
        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * 删除扩展设备；
     *
     * @param uid 用户登录APP的帐号
     * @param path 扩展设备路径
     * @return boolean
     */
    public boolean deleteDeviceSensor(String uid, String path) {
        DeleteDeviceSensorRequest request = new DeleteDeviceSensorRequest(uid, path);
        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * 查询子设备记录列表；
     *
     * @param uid      用户登录APP的帐号
     * @param deviceId 设备ID
     * @return boolean
     */
    public boolean getSubDevListRecord(String uid, String deviceId) {
        GetSubDevListRecordRequest request = new GetSubDevListRecordRequest(uid, deviceId);
        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * 获取场景联动任务列表；
     *
     * @param uid 用户登录APP的帐号
     * @param deviceId 设备ID
     * @return boolean
     */
    public boolean getSceneTaskList(String uid, String deviceId) {
        GetSceneTaskListRequest request = new GetSceneTaskListRequest(uid, deviceId);
        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * 查询用户名下设备扩展上的传感器列表；
     * @param deviceId 设备ID
     * @param uid 用户登录APP的帐号
     * @return boolean
     */
    public boolean getDevSensorListForUser(String deviceId, String uid) {
        GetDevSensorListRequest request = new GetDevSensorListRequest(deviceId, uid);
        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * 获取区域信息；
     * @param uid 用户登录APP的帐号
     * @param areaId 上级区域ID
     * @return boolean
     */
    public boolean getAllAreaInfo(String uid, String areaId) {
        GetAllAreaInfoRequest request = new GetAllAreaInfoRequest(uid, areaId);
        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    /**
     * 查询设备在线状态，结果以设备状态通知返回；
     * @param deviceId 设备ID
     * @param tag 请求者
     * @return boolean
     */
    public boolean requestDeviceInfo(String deviceId, String tag) {
        // Logs which caller asked, using the tag argument; the status comes back as a device
        // status reply.
        DevLog.debug("DEV_JNI", tag + " requestDeviceInfo " + deviceId);
        GetDeviceStatusRequest request = new GetDeviceStatusRequest(deviceId);
        runAsync(new NetSendTask(session, 3, request, timeoutMs));

        return true;
    }

    @Override
    public boolean onRecvCallBack(int serverType, int netType, String response, int fd) {
        final ApiResult result = ResponseParser.parseResponse(appContext, serverType, netType, response, fd);

        if (result == null) {
            return false;
        } else if (!handleResponse(result, response)) {
            return true;
        }

        // Posting keeps listeners on the main thread; the result is read through the task's own
        // field when the post runs.
        mainHandler.post(new ResponseTask(result, response) {
            @Override
            public void run() {
                notifyListeners(this.response);
            }
        });

        return true;
    }

    @Override
    public boolean onEventCallback(int type, int code, int state, int extra, String info) {
        return false;
    }

}
