/*
 * Bridges app requests to a per-device native session and routes the session's answers back to the
 * app. Most operations wrap a native DevSession call in a DevCommand passed to addCommand, so the
 * call runs later rather than on the caller's thread. Native events return through
 * onEventCallback, which turns them into DevResult objects and hands them to postResult;
 * postResult delivers them on the main thread to the connection listeners and may start a
 * reconnect. Stream frames go to the separate stream listeners. A session counts as connected only
 * while its connectStatus is 0. A static network receiver and the static activeSessions queue tie
 * every live instance to network changes, and initSdk must run before any of this.
 */
package com.obravia.platform.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obravia.platform.api.ServerConfig;
import com.obravia.platform.device.callback.DevConnListener;
import com.obravia.platform.device.callback.ResultCallback;
import com.obravia.platform.device.command.DevCommand;
import com.obravia.platform.device.conn.ConnType;
import com.obravia.platform.device.connection.BaseDeviceConnection;
import com.obravia.platform.device.jni.DevSession;
import com.obravia.platform.device.model.AlarmInfo;
import com.obravia.platform.device.model.DevEvent;
import com.obravia.platform.device.result.ConnectResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.DevResult.DevCmd;
import com.obravia.platform.device.result.GetAlarmResult;
import com.obravia.platform.device.result.SetLocalStoreCfgResult;
import com.obravia.platform.device.tutk.dispatch.DevResultFactory;
import com.obravia.platform.device.ulife.task.ResultTask;
import com.obravia.platform.device.log.DevLog;
import com.obravia.platform.device.log.IpStorage;
import com.obravia.platform.device.log.LogWriter;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class DeviceConnection extends BaseDeviceConnection implements DevSession.OnEventCallback, DevSession.OnStreamCallback {
    protected static int appId;
    /**
     * Shared by every instance and registered once per initSdk call. On a Wi-Fi state change that
     * is not CONNECTED, it only marks every active session as status 11, and listeners are not
     * told. On a connectivity change, every active session is marked 11 and each of its connection
     * listeners gets a status-11 ConnectResult. If the active network is connected, available and
     * of type 1 or 0 (the platform's Wi-Fi and mobile types), each session is also sent back
     * through connectWithRetry as a retry. The retry keeps the remaining retry budget rather than
     * refilling it.
     */
    static BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DevLog.error("onReceive", "NET_ACTION::" + intent.getAction());
            if ("android.net.wifi.STATE_CHANGE".equals(intent.getAction())) {
                // The Wi-Fi state broadcast carries its NetworkInfo under this extra key. A
                // broadcast without it is ignored.
                Parcelable parcelableExtra = intent.getParcelableExtra("networkInfo");
                if (parcelableExtra != null) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    DeviceConnection.log("", "NET_ACTION::" + intent.getAction() + "::type=" + networkInfo.getType() + "::state=" + networkInfo.getState());
                    if (networkInfo.getState() != State.CONNECTED) {
                        Iterator it = DeviceConnection.activeSessions.iterator();
                        while (it.hasNext()) {
                            ((DeviceConnection) it.next()).setConnectStatus(11);
                        }
                        return;
                    }
                    return;
                }
                return;
            } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                DeviceConnection.log("", "NET_ACTION::" + intent.getAction() + "::type=" + (activeNetworkInfo != null ? Integer.valueOf(activeNetworkInfo.getType()) : "null"));
                // Having no active network, having one that is not connected or not available, or
                // having a network type other than Wi-Fi or mobile all count as losing the
                // network.
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected() || !activeNetworkInfo.isAvailable() || (activeNetworkInfo.getType() != 1 && activeNetworkInfo.getType() != 0)) {
                    Iterator it2 = DeviceConnection.activeSessions.iterator();
                    while (it2.hasNext()) {
                        DeviceConnection deviceConnection = (DeviceConnection) it2.next();
                        deviceConnection.setConnectStatus(11);
                        Iterator it3 = deviceConnection.connListeners.iterator();
                        while (it3.hasNext()) {
                            ((DevConnListener) it3.next()).onDevResult(deviceConnection.deviceId, new ConnectResult(0, 11, -1, deviceConnection.connType.getCode(), null));
                        }
                    }
                    return;
                }
                DevLog.error("DEV_JNI", "NET_STATUS::" + activeNetworkInfo.getType() + "::" + DevSession.severConnectStatus + "::netType=" + DeviceConnection.netType);
                DeviceConnection.log("", "NET_STATUS::" + activeNetworkInfo.getType() + "::" + DevSession.severConnectStatus + "::netType=" + DeviceConnection.netType);
                Iterator it4 = DeviceConnection.activeSessions.iterator();
                while (it4.hasNext()) {
                    DeviceConnection deviceConnection2 = (DeviceConnection) it4.next();
                    DevLog.error("DEV_JNI", "NET_STATUS::" + deviceConnection2);
                    DeviceConnection.log("", "NET_STATUS::" + deviceConnection2);
                    // The status is forced to 11 before reconnecting, even when the session was
                    // connected. connectWithRetry only starts a new connection while isConnected
                    // is false, so without this step a session that was connected would skip the
                    // reconnect.
                    deviceConnection2.setConnectStatus(11);
                    Iterator it5 = deviceConnection2.connListeners.iterator();
                    while (it5.hasNext()) {
                        ((DevConnListener) it5.next()).onDevResult(deviceConnection2.deviceId, new ConnectResult(0, 11, -1, deviceConnection2.connType.getCode(), null));
                    }
                    // Passing true keeps connRetry as it is, so repeated network changes draw on
                    // the same budget instead of resetting it.
                    deviceConnection2.connectWithRetry(0, true);
                }
                return;
            } else {
                return;
            }
        }
    };
    private static boolean testMode;
    private static int transportType;
    private static int localStoreType;
    /**
     * Set by initSdk; onEventCallback needs it to build and send alarm broadcasts.
     */
    protected static Context appContext;
    protected static int netType = -1;
    protected static int connectMode;
    /**
     * Every constructed connection joins this queue and leaves it only in close. The queue is
     * concurrent because the network receiver iterates it while other threads add and remove
     * entries.
     */
    protected static ConcurrentLinkedQueue<DeviceConnection> activeSessions = new ConcurrentLinkedQueue();
    /**
     * Passed as the connect timeout to native connect for TYPE_TUTK and TCP. P2P passes 0 instead.
     */
    protected final int connectTimeout = 2000;
    protected boolean pushEnabled = true;
    protected boolean retryEnabled = true;
    /**
     * Set only by close. Once set, connectWithRetry never queues another connect for this
     * instance.
     */
    protected boolean isClosed;
    protected ConcurrentLinkedQueue<DevConnListener> connListeners = new ConcurrentLinkedQueue();
    protected ConcurrentLinkedQueue<ResultCallback> streamListeners = new ConcurrentLinkedQueue();
    /**
     * With maxConnRetry at 10, postResult's post-decrement check allows exactly 10 automatic
     * reconnects: connRetry runs 10, 9, …, 1 while passing, and the check fails at 0, leaving the
     * count at -1.
     */
    protected int maxConnRetry = 10;
    protected int connRetry = this.maxConnRetry;
    /**
     * True from the moment a connect command is queued until postResult handles a connect result.
     * It is volatile because it is written on the command path and on the main thread. While it is
     * true, further connect requests are dropped.
     */
    protected volatile boolean connecting;
    final int maxStartVideoRetry = 5;
    protected DevSession session;
    protected String username;
    protected String password;
    /**
     * Attempts left for the startVideo retry loop. It is shared with stopStream, close and
     * onEventCallback: zeroing it ends the loop after the current attempt and stops startVideo
     * failures from being held back.
     */
    int retryStartVideoCount = 5;
    /**
     * Becomes "DEV_CONN" followed by the device id in the constructor, so each device logs under
     * its own tag.
     */
    private String logTag = "DEV_CONN";

    /**
     * The session gets this instance as both its event callback and its stream callback. Adding to
     * activeSessions happens here, so the network receiver sees the instance from construction
     * until close.
     */
    public DeviceConnection(String deviceId, String username, String password, ConnType connType, boolean pushEnabled) {
        this.session = new DevSession(deviceId, this, this);
        activeSessions.add(this);
        this.logTag = new StringBuilder(String.valueOf(this.logTag)).append(deviceId).toString();
        this.connType = connType;
        this.deviceId = deviceId;
        this.username = username;
        this.password = password;
        this.pushEnabled = pushEnabled;
    }

    /**
     * Does anything only in test mode. It picks the address string that matches the current
     * ServerConfig URL key, logs it, and passes it to the native layer together with the
     * transportType stored by initSdk. Any other key keeps the initial value.
     */
    public static void setTransportProtocol() {
        if (testMode) {
            DevLog.debug("DEV_JNI", "TransportProtype:" + ServerConfig.getUrlKey());
            String str = "";
            if (TextUtils.equals(ServerConfig.getUrlKey(), "CN_URL")) {
                str = "";
            } else if (TextUtils.equals(ServerConfig.getUrlKey(), "EN_URL")) {
                str = "";
            } else if (TextUtils.equals(ServerConfig.getUrlKey(), "TEST_URL_NET_CN")) {
                str = "";
            }
            DeviceConnection.log("", "CurServer=" + ServerConfig.getUrlKey() + ",addrs=" + str);
            DevSession.NativeSetTransportProType(transportType, str);
        }
    }

    /**
     * Stores the global settings used by every connection, creates a LogWriter only when DevLog is
     * enabled, initialises the native layer, and registers the shared network receiver for Wi-Fi
     * and connectivity changes. Each call registers the receiver again with the given context.
     */
    public static void initSdk(Context context, int appId, int transportType, int connectMode, int localStoreType, boolean testMode) {
        appContext = context;
        DeviceConnection.appId = appId;
        DeviceConnection.transportType = transportType;
        DeviceConnection.connectMode = connectMode;
        DeviceConnection.localStoreType = localStoreType;
        DeviceConnection.testMode = testMode;
        if (DevLog.enabled) {
            logListener = new LogWriter(localStoreType);
        }
        DevSession.NativeInit();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        appContext.registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * Returns true on every path, so the result says nothing about whether a connect was queued.
     * Outside test mode, P2P and TCP connections are never started here. A connect is queued only
     * when the instance is not closed, not already connecting, ready is set and the session is not
     * connected. A first call (isRetry false) refills connRetry to maxConnRetry, while retries
     * keep the current count.
     */
    private synchronized boolean connectWithRetry(int connId, boolean isRetry) {
        if (!this.isClosed) {
            if (testMode || !(this.connType == ConnType.TYPE_P2P || this.connType == ConnType.TYPE_TCP)) {
                this.connRetry = isRetry ? this.connRetry : this.maxConnRetry;
                DevLog.debug(this.logTag, "connect-1::START CONN::" + this.deviceId + ",isConnecting=" + this.connecting + ",connRetry=" + this.connRetry + ",isRetry=" + isRetry + ",isPlatDevOnline=" + this.ready);
                if (!this.connecting && this.ready) {
                    DevLog.debug(this.logTag, "connect-2::" + this.deviceId + ",isConnecting=" + this.connecting + ",connRetry=" + this.connRetry);
                    // Already connected, so nothing is queued. The retry budget is restored, and
                    // connecting stays false.
                    if (isConnected()) {
                        this.connRetry = this.maxConnRetry;
                        DevLog.debug(this.logTag, "connect-3 conn success::" + this.deviceId + ",isConnecting=" + this.connecting);
                    } else {
                        // Set before queuing so a second call arriving before the command runs
                        // sees it and backs off.
                        this.connecting = true;
                        DevLog.debug(this.logTag, "connect-2-1::" + this.deviceId + ",isConnecting=" + this.connecting);
                        final boolean retry = isRetry;
                        addCommand(new DevCommand(DevCmd.connect, this.connType) {
                            @Override
                            public void execute() {
                                int ret;
                                DevLog.debug(DeviceConnection.this.logTag, "connect-4-doRequest-##########-CONNECT START-##########-::" + DeviceConnection.this.deviceId);
                                // On a retry after status 1 or 11, the command waits 2000 ms
                                // before reconnecting, so a failing device is not hammered with
                                // back-to-back attempts.
                                if (retry && (DeviceConnection.this.session.connectStatus == 1 || DeviceConnection.this.session.connectStatus == 11)) {
                                    SystemClock.sleep(2000);
                                }
                                DeviceConnection.log("", new StringBuilder(String.valueOf(DeviceConnection.this.deviceId)).append("::").append("conn will get lock").toString());
                                // Locking on the class, rather than on the instance, means only
                                // one device across the whole app closes and reopens its native
                                // connection at a time.
                                synchronized (DeviceConnection.class) {
                                    DevLog.debug(DeviceConnection.this.logTag, "connect-4-1-doRequest::" + DeviceConnection.this.deviceId);
                                    if (this.connType == ConnType.TYPE_TUTK) {
                                        DeviceConnection.log("", new StringBuilder(String.valueOf(DeviceConnection.this.deviceId)).append("::").append("TUTK conn get lock,start closeConnect").toString());
                                        // Each branch closes any earlier native connection before
                                        // opening a new one.
                                        int closeRet = DeviceConnection.this.session.NativeCloseConnect();
                                        DeviceConnection.log("", new StringBuilder(String.valueOf(DeviceConnection.this.deviceId)).append("::").append("TUTK,end closeConnect ret=").append(closeRet).append(",start conn").toString());
                                        // For TYPE_TUTK the first 8 characters of the device id
                                        // are dropped, so the id must be at least 8 characters
                                        // long or substring throws. P2P and TCP pass the whole id.
                                        int tutkRet = DeviceConnection.this.session.NativeConnect(DeviceConnection.this.deviceId.substring(8), DeviceConnection.this.username, DeviceConnection.this.password, DeviceConnection.this.connectTimeout, DeviceConnection.connectMode, this.connType.getCode());
                                        DeviceConnection.log("", new StringBuilder(String.valueOf(DeviceConnection.this.deviceId)).append("::").append("TUTK,end conn,ret=").append(tutkRet).toString());
                                        ret = tutkRet;
                                    } else if (this.connType == ConnType.TYPE_P2P) {
                                        DeviceConnection.log("", new StringBuilder(String.valueOf(DeviceConnection.this.deviceId)).append("::").append("P2P conn get lock,start closeConnect").toString());
                                        DeviceConnection.this.session.NativeCloseConnect();
                                        DeviceConnection.log("", new StringBuilder(String.valueOf(DeviceConnection.this.deviceId)).append("::").append("P2P,end closeConnect ret=").append(-1).append(",start conn").toString());
                                        ret = DeviceConnection.this.session.NativeConnect(DeviceConnection.this.deviceId, DeviceConnection.this.username, DeviceConnection.this.password, 0, DeviceConnection.connectMode, this.connType.getCode());
                                        DeviceConnection.log("", new StringBuilder(String.valueOf(DeviceConnection.this.deviceId)).append("::").append("").append(ret).toString());
                                    } else if (this.connType == ConnType.TYPE_TCP) {
                                        DeviceConnection.log("", new StringBuilder(String.valueOf(DeviceConnection.this.deviceId)).append("::").append("TCP conn get lock,start closeConnect").toString());
                                        DeviceConnection.this.session.NativeCloseConnect();
                                        DeviceConnection.log("", new StringBuilder(String.valueOf(DeviceConnection.this.deviceId)).append("::").append("TCP,end closeConnect ret=").append(-1).append(",start conn").toString());
                                        ret = DeviceConnection.this.session.NativeConnect(DeviceConnection.this.deviceId, DeviceConnection.this.username, DeviceConnection.this.password, DeviceConnection.this.connectTimeout, DeviceConnection.connectMode, this.connType.getCode());
                                        DeviceConnection.log("", new StringBuilder(String.valueOf(DeviceConnection.this.deviceId)).append("::").append("TCP,end conn,ret=").append(ret).toString());
                                    } else {
                                        ret = -1;
                                    }
                                    DevLog.debug(DeviceConnection.this.logTag, "connect-4-2-::" + DeviceConnection.this.deviceId);
                                }
                                DeviceConnection.log("", new StringBuilder(String.valueOf(DeviceConnection.this.deviceId)).append("::").append("conn release lock,ret=").append(ret).toString());
                                DevLog.debug(DeviceConnection.this.logTag, "connect-5--CONNECT END--------------::" + DeviceConnection.this.deviceId + "" + ret);
                                // A failed native connect is fed back through onEventCallback as
                                // event type 1 with code -1, the same path native events take.
                                // Whether connecting is cleared and a retry follows then depends
                                // on what DevResultFactory builds from that event.
                                if (ret < 0) {
                                    DeviceConnection.this.onEventCallback(0, 1, -1, this.connType.getCode(), null);
                                }
                            }
                        });
                    }
                    return true;
                }
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Acts only when the given type is non-null and differs from this.connType after the
     * superclass call. The session is then marked 11, listeners are told with the new type's code,
     * and connect(0) starts a fresh connection with a full retry budget. Under the check in
     * connectWithRetry, that connection is skipped for P2P and TCP outside test mode.
     */
    @Override
    public void setConnType(ConnType connType) {
        super.setConnType(connType);
        DevLog.debug(this.logTag, "connect-setConnType,type1=" + connType + ":type2=" + this.connType);
        if (connType != null && connType != this.connType) {
            this.connType = connType;
            this.session.connectStatus = 11;
            Iterator it = this.connListeners.iterator();
            while (it.hasNext()) {
                ((DevConnListener) it.next()).onDevResult(this.deviceId, new ConnectResult(0, 11, -1, this.connType.getCode(), null));
            }
            connect(0);
        }
    }

    @Override
    public void removeStreamListener(ResultCallback resultCallback) {
        this.streamListeners.remove(resultCallback);
    }

    @Override
    public void addConnListener(DevConnListener devConnListener) {
        // Duplicates are ignored, so each listener receives a given result once.
        if (!this.connListeners.contains(devConnListener)) {
            this.connListeners.add(devConnListener);
        }
    }

    @Override
    public void setPushEnabled(boolean enabled) {
        this.pushEnabled = enabled;
    }

    @Override
    public boolean connect(int retRId) {
        return connectWithRetry(retRId, false);
    }

    /**
     * Queued like the other native calls. postResult calls it with (0, 1) after each successful
     * TYPE_TUTK connect.
     */
    public boolean setClientType(final int clientId, final int netId) {
        addCommand(new DevCommand(DevCmd.setClientType) {
            @Override
            public void execute() {
                DeviceConnection.this.session.NativeSetClientType(clientId, netId);
            }
        });
        return true;
    }

    @Override
    public boolean controlRecStream(final int streamId, final int streamType, final int streamEventType) {
        addCommand(new DevCommand(DevCmd.recStreamCtrl) {
            @Override
            public void execute() {
                DeviceConnection.this.session.NativeRecStreamCtrl(streamId, streamType, streamEventType);
            }
        });
        return true;
    }

    @Override
    public boolean setLocalStoreCfg(final int index1, final int index2, final int cType, final int utctime, final String jsonString) {
        // Connection status is checked twice: here when queuing, and again inside the command,
        // because the session can drop while the command waits. Either failure produces the same
        // event 135, with a JSON response carrying the requested cType and a utctime of 0.
        if (isConnected()) {
            addCommand(new DevCommand(DevCmd.setLocalStoreCfg, this.connType) {
                @Override
                public void execute() {
                    int ret = DeviceConnection.this.isConnected() ? DeviceConnection.this.session.NativeSetLocalStoreCfg(index1, index2, cType, utctime, jsonString) : -1;
                    if (ret < 0) {
                        SetLocalStoreCfgResult.Response response = new SetLocalStoreCfgResult.Response();
                        response.c_type = cType;
                        response.utctime = 0;
                        DeviceConnection.this.onEventCallback(0, 135, ret, this.connType.getCode(), new Gson().toJson(response));
                    }
                }
            });
            return true;
        }
        SetLocalStoreCfgResult.Response response = new SetLocalStoreCfgResult.Response();
        response.c_type = cType;
        response.utctime = 0;
        onEventCallback(0, 135, -1, this.connType.getCode(), new Gson().toJson(response));
        return true;
    }

    @Override
    public boolean startNvrVideo(final int index, final int streamType, final int streamEventType, ResultCallback resultCallback) {
        if (!this.streamListeners.contains(resultCallback)) {
            this.streamListeners.add(resultCallback);
        }
        addCommand(new DevCommand(DevCmd.startNvrVideo) {
            @Override
            public void execute() {
                DeviceConnection.this.session.NativeOpenStream(index, "ZALDEFEN", DeviceConnection.this.streamHandle, 0, streamType, streamEventType);
            }
        });
        return true;
    }

    @Override
    public boolean stopStream(final int index, final int streamType, ResultCallback resultCallback) {
        this.streamListeners.remove(resultCallback);
        DevLog.debug("stopVideo", "stopVideo___contains=" + this.streamListeners.contains(resultCallback) + "::size=" + this.streamListeners.size() + "::" + resultCallback);
        retryStartVideoCount = 0;
        if (this.streamListeners.size() == 0) {
            addCommand(new DevCommand(DevCmd.stopVideo, this.connType) {
                @Override
                public void execute() {
                    if (streamType == 2) {
                        ConnType tcpType = ConnType.TYPE_TCP;
                        ConnType commandType = this.connType;
                    }
                    DeviceConnection.this.session.NativeCloseStream(index, DeviceConnection.this.streamHandle, streamType);
                }
            });
        }
        return true;
    }

    @Override
    public boolean startVideo(final int index, final int streamType, final String streamName, final int renderType, final int streamEventType, ResultCallback resultCallback) {
        if (this.isConnected() || this.connected) {
            if (!this.streamListeners.contains(resultCallback)) {
                this.streamListeners.add(resultCallback);
            }
            DevLog.debug(this.logTag, "START_VIDEO_00---," + this.deviceId + "::isStartVideo=" + this.connected);
            if (this.connected) {
                this.retryStartVideoCount = 5;
                return true;
            }
            this.connected = true;
            this.retryStartVideoCount = 5;
            addCommand(new DevCommand(DevCmd.startVideo, this.connType) {
                @Override
                public void execute() {
                    DevLog.debug(DeviceConnection.this.logTag, "START_VIDEO_1---," + DeviceConnection.this.deviceId + "::retVal=-1,retryStartVideoCount=" + DeviceConnection.this.retryStartVideoCount);
                    int ret = -1;
                    // Up to 5 native opens with 500 ms between them, and no sleep after the last.
                    // Example: the count starts at 5 and each pass decrements it before trying, so
                    // after the fifth failure it is 0 and the loop exits with ret non-zero. If the
                    // session drops, the count is zeroed and the loop ends at once.
                    while (ret != 0 && DeviceConnection.this.retryStartVideoCount > 0) {
                        DeviceConnection.this.retryStartVideoCount = DeviceConnection.this.retryStartVideoCount - 1;
                        if (DeviceConnection.this.isConnected()) {
                            if (streamType == 2) {
                                ConnType tcpType = ConnType.TYPE_TCP;
                                ConnType commandType = this.connType;
                            }
                            ret = DeviceConnection.this.session.NativeOpenStream(index, streamName, DeviceConnection.this.streamHandle, streamType, renderType, streamEventType);
                            DevLog.debug(DeviceConnection.this.logTag, "START_VIDEO_2---," + DeviceConnection.this.deviceId + "" + ret + ",retryStartVideoCount=" + DeviceConnection.this.retryStartVideoCount);
                            if (ret != 0 && DeviceConnection.this.retryStartVideoCount > 0) {
                                SystemClock.sleep(500);
                                DevLog.debug(DeviceConnection.this.logTag, "START_VIDEO_---," + DeviceConnection.this.deviceId + "::sleep()----");
                            }
                        } else {
                            ret = -1;
                            DeviceConnection.this.retryStartVideoCount = 0;
                        }
                    }
                    // The in-flight flag is cleared whether or not the open succeeded, so the next
                    // startVideo queues a new command.
                    DeviceConnection.this.connected = false;
                    DevLog.debug(DeviceConnection.this.logTag, "START_VIDEO_3---," + DeviceConnection.this.deviceId + "" + ret + ",retryStartVideoCount=" + DeviceConnection.this.retryStartVideoCount);
                    // The final failure is posted as a startVideo error. onEventCallback lets it
                    // through, because the count is 0 by now.
                    if (ret != 0) {
                        DeviceConnection.this.onEventCallback(0, 2, -1, this.connType.getCode(), null);
                    }
                }
            });
            return true;
        }
        this.retryStartVideoCount = 0;
        onEventCallback(0, 2, -1, this.connType.getCode(), null);
        return true;
    }

    @Override
    public boolean getNvrRecFile(int channel, int fileType, final String startTime, final String endTime) {
        final int channelNo = channel;
        final int recFileType = fileType;
        addCommand(new DevCommand(DevCmd.getNvrRecFile) {
            @Override
            public void execute() {
                // Times are yyyyMMddHHmmss strings
                int startYear = Integer.parseInt(startTime.substring(0, 4));
                int startMonth = Integer.parseInt(startTime.substring(4, 6));
                int startDay = Integer.parseInt(startTime.substring(6, 8));
                int startHour = Integer.parseInt(startTime.substring(8, 10));
                int startMinute = Integer.parseInt(startTime.substring(10, 12));
                int startSecond = Integer.parseInt(startTime.substring(12, 14));
                int endYear = Integer.parseInt(endTime.substring(0, 4));
                int endMonth = Integer.parseInt(endTime.substring(4, 6));
                int endDay = Integer.parseInt(endTime.substring(6, 8));
                int endHour = Integer.parseInt(endTime.substring(8, 10));
                int endMinute = Integer.parseInt(endTime.substring(10, 12));
                DeviceConnection.this.session.NativeGetNvrRecFile(channelNo, recFileType, startYear, startMonth, startDay, startHour, startMinute, startSecond, endYear, endMonth, endDay, endHour, endMinute, Integer.parseInt(endTime.substring(12, 14)));
            }
        });
        return true;
    }

    @Override
    public boolean stopVideo(int index, ResultCallback resultCallback) {
        return stopStream(index, 2, resultCallback);
    }

    @Override
    public boolean sendSpeakFile(int index, String fileName) {
        return sendSpeakFileFrom(index, fileName, 0);
    }

    @Override
    public boolean playVideo(int index, String fName, int streamType, int streamEventType, ResultCallback resultCallback) {
        return startVideo(index, 2, fName, streamType, streamEventType, resultCallback);
    }

    /**
     * Connection status is checked when queuing and again when the command runs. Either failure is
     * reported as event type 10; a native failure carries the native return code, and a refusal at
     * queue time carries -1.
     */
    public boolean sendSpeakFileFrom(final int index, final String fileName, final int offset) {
        if (isConnected()) {
            addCommand(new DevCommand(DevCmd.sendSpeakFile, this.connType) {
                @Override
                public void execute() {
                    long ret = -1;
                    if (DeviceConnection.this.isConnected()) {
                        ret = (long) DeviceConnection.this.session.NativeSendTalkFile(index, fileName, offset);
                    }
                    if (ret < 0) {
                        DeviceConnection.this.onEventCallback(0, 10, (int) ret, this.connType.getCode(), null);
                    }
                }
            });
            return true;
        } else {
            onEventCallback(0, 10, -1, this.connType.getCode(), null);
        }
        return true;
    }

    @Override
    public boolean downloadFile(final int index, final String srcPath, final String destPath) {
        addCommand(new DevCommand(DevCmd.download) {
            @Override
            public void execute() {
                DeviceConnection.this.session.NativeDownloadFile(index, srcPath, destPath);
            }
        });
        return true;
    }

    @Override
    public boolean pauseRecvStream(int streamId, boolean pause) {
        this.session.NativePasueRecvStream(streamId, pause ? 1 : 0);
        return true;
    }

    @Override
    public boolean sendTalkData(final int deviceIndex, final byte[] audioData, final int length) {
        addCommand(new DevCommand(DevCmd.sendTalkData) {
            @Override
            public void execute() {
                DeviceConnection.this.session.NativeSendTalkData(deviceIndex, audioData, audioData.length);
            }
        });
        return true;
    }

    /**
     * Delivers a result on the main thread: inline when the caller is already on it, otherwise
     * posted to mainHandler. Returns true either way. For connect results, the session status is
     * updated before listeners run, so isConnected reflects the result inside their callbacks.
     */
    protected boolean postResult(final DevResult devResult) {
        ResultTask resultTask = new ResultTask(devResult) {
            @Override
            public void run() {
                if (this.result.getDevCmd() == DevCmd.connect) {
                    ConnectResult connectResult = (ConnectResult) this.result;
                    DevLog.debug(DeviceConnection.this.logTag, "connect-postResult-0::" + DeviceConnection.this.deviceId + ",status=" + connectResult.getConnectStatus() + ",type1=" + connectResult.getConnType() + ",type2=" + String.valueOf(DeviceConnection.this.connType));
                    // A result reporting success for a connection type other than the current one
                    // is downgraded to status 11. This is written both to the session and to the
                    // result that listeners see.
                    if (connectResult.getConnectStatus() == 0 && DeviceConnection.this.connType != connectResult.getConnType()) {
                        DeviceConnection.this.session.connectStatus = 11;
                        connectResult.setConnectStatus(11);
                    } else {
                        DeviceConnection.this.session.connectStatus = connectResult.getConnectStatus();
                    }
                    if (DeviceConnection.this.isConnected()) {
                        DeviceConnection.this.connRetry = DeviceConnection.this.maxConnRetry;
                    }
                    if (DeviceConnection.this.isConnected() && DeviceConnection.this.connType == ConnType.TYPE_TUTK) {
                        DeviceConnection.this.setClientType(0, 1);
                    }
                    // The only place connecting is cleared. Until a connect result passes through
                    // here, connectWithRetry refuses new attempts.
                    DeviceConnection.this.connecting = false;
                }
                Iterator it = DeviceConnection.this.connListeners.iterator();
                while (it.hasNext()) {
                    ((DevConnListener) it.next()).onDevResult(DeviceConnection.this.deviceId, this.result);
                }
                // A lost or failed connection is retried up to maxConnRetry times, and not at all
                // after disableRetry; a success restores the count.
                if (this.result.getDevCmd() == DevCmd.connect && !DeviceConnection.this.isConnected()
                        && DeviceConnection.this.retryEnabled && DeviceConnection.this.connRetry-- > 0) {
                    DevLog.debug(DeviceConnection.this.logTag, "conn-postResult-2::LOST start RETRY::" + DeviceConnection.this.deviceId + ",isConnecting=" + DeviceConnection.this.connecting);
                    DeviceConnection.this.connectWithRetry(0, true);
                }
            }
        };
        if (IpStorage.isMainThread()) {
            resultTask.run();
        } else {
            mainHandler.post(resultTask);
        }
        return true;
    }

    @Override
    public boolean startRecPlay(final String filePath, ResultCallback resultCallback) {
        // An empty or null path returns false, and nothing is queued or registered.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        if (!this.streamListeners.contains(resultCallback)) {
            this.streamListeners.add(resultCallback);
        }
        addCommand(new DevCommand(DevCmd.startRecPlay) {
            @Override
            public void execute() {
                // Runs the native playback and posts its return value as a startRecPlay result, so
                // listeners learn the outcome through postResult.
                DeviceConnection.this.postResult(new DevResult(0, DevCmd.startRecPlay, 0, DeviceConnection.this.session.NativeRecStreamPlay(filePath, filePath.length()), null));
            }
        });
        return true;
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void removeConnListener(DevConnListener devConnListener) {
        this.connListeners.remove(devConnListener);
    }

    @Override
    public boolean disableRetry(int retryCount) {
        this.retryEnabled = false;
        return true;
    }

    @Override
    public boolean setStreamQuality(final int streamType, final int streamEventType) {
        addCommand(new DevCommand(DevCmd.setStreamQuality) {
            @Override
            public void execute() {
                DeviceConnection.this.session.NativeSetStreamQuailty(streamType, streamEventType);
            }
        });
        return true;
    }

    @Override
    public boolean stopNvrVideo(final int index, ResultCallback resultCallback) {
        // Unlike stopStream, this removes the listener and queues the close without checking
        // whether other stream listeners remain. It uses stream type 0, matching startNvrVideo.
        this.streamListeners.remove(resultCallback);
        addCommand(new DevCommand(DevCmd.stopNvrVideo) {
            @Override
            public void execute() {
                DeviceConnection.this.session.NativeCloseStream(index, DeviceConnection.this.streamHandle, 0);
            }
        });
        return true;
    }

    @Override
    public void close() {
        this.isClosed = true;
        this.pushEnabled = false;
        activeSessions.remove(this);
        this.connRetry = 0;
        this.retryStartVideoCount = 0;
        addCommand(new DevCommand(DevCmd.closeConnect) {
            @Override
            public void execute() {
                DeviceConnection.log("", new StringBuilder(String.valueOf(DeviceConnection.this.deviceId)).append("::").append("RELEASE closeConnect start").toString());
                int ret = DeviceConnection.this.session.NativeCloseConnect();
                DeviceConnection.this.session.ReleaseSession();
                DeviceConnection.log("", new StringBuilder(String.valueOf(DeviceConnection.this.deviceId)).append("::").append("RELEASE closeConnect end,ret=").append(ret).toString());
            }
        });
        this.connListeners.clear();
        this.streamListeners.clear();
        stop();
    }

    @Override
    public boolean enableRetry(int retryCount) {
        this.retryEnabled = true;
        return true;
    }

    @Override
    public boolean isConnected() {
        return this.session.connectStatus == 0;
    }

    @Override
    public boolean startTalk(final int index) {
        if (!isConnected()) {
            onEventCallback(0, 9, -1, this.connType.getCode(), null);
            return true;
        }
        addCommand(new DevCommand(DevCmd.startTalk, this.connType) {
            @Override
            public void execute() {
                long ret = -1;
                if (DeviceConnection.this.isConnected()) {
                    ret = (long) DeviceConnection.this.session.NativeStartTalk(index);
                }
                if (ret < 0) {
                    DeviceConnection.this.onEventCallback(0, 9, (int) ret, this.connType.getCode(), null);
                }
            }
        });
        return true;
    }

    @Override
    public boolean getDevChnNum() {
        addCommand(new DevCommand(DevCmd.getDevChnNum) {
            @Override
            public void execute() {
                DeviceConnection.this.session.NativeGetDevChnNum();
            }
        });
        return true;
    }

    @Override
    public boolean stopTalk(final int streamType) {
        addCommand(new DevCommand(DevCmd.stopTalk) {
            @Override
            public void execute() {
                DeviceConnection.this.session.NativeStopTalk(streamType);
            }
        });
        return true;
    }

    @Override
    public void setConnectStatus(int connectStatus) {
        this.session.connectStatus = connectStatus;
    }

    @Override
    public boolean cancelDownloadFile(final int taskId) {
        addCommand(new DevCommand(DevCmd.cancelDownloadFile) {
            @Override
            public void execute() {
                DeviceConnection.this.session.NativeCancelDownloadFile(taskId);
            }
        });
        return true;
    }

    @Override
    public int createDevChn(final int channelId) {
        final int ret = this.session.NativeCreateDevChn(channelId); // the channels made, also answered as a result
        addCommand(new DevCommand(DevCmd.createDevChn) {
            @Override
            public void execute() {
                DeviceConnection.this.postResult(new DevResult(0, DevCmd.createDevChn, 0, ret, null));
            }
        });
        return ret;
    }

    @Override
    public boolean stopLocalStore(final int index) {
        addCommand(new DevCommand(DevCmd.setLocalStoreStop) {
            @Override
            public void execute() {
                DeviceConnection.this.session.NativeSetLocalStoreStop(index);
            }
        });
        return true;
    }

    //java数据结果处理
    @Override
    public boolean onEventCallback(int devId, int eventType, int eventCode, int connectionType, String json) {
        DevResult devResult = DevResultFactory.create(devId, eventType, eventCode, connectionType, json);
        if (devResult == null && this.session != null) {
            DeviceConnection.log("", new StringBuilder(String.valueOf(this.deviceId)).append("::").append("onEventCallback,NULL=").append(eventType).append("").append(eventCode).append(",connType=").append(connectionType).append(",json=").append(json).toString());
            return false;
        } else {
            DeviceConnection.log("", new StringBuilder(String.valueOf(this.deviceId)).append("::").append("onEventCallback,DevCmd=").append(devResult.getDevCmd()).append(",eventType=").append(devResult.getEventType()).append("").append(devResult.getResponseCode()).append(",connType=").append(connectionType).toString());
            if (devResult.getDevCmd() == DevCmd.getAlarm) {
                AlarmInfo devAlarmInfo = ((GetAlarmResult) devResult).getDevAlarmInfo();
                if (devAlarmInfo != null) devAlarmInfo.devId = devAlarmInfo.deviceId = this.deviceId;
                DevLog.debug("DEV_JNI", "JAVA PUSH devId=" + this.deviceId + ",isPushEnable=" + this.pushEnabled + ",alarmInfo=" + devAlarmInfo);
                if (this.pushEnabled && devAlarmInfo != null) {
                    Intent intent = new Intent();
                    intent.setAction("com.zaldefen.pushmsg.action");
                    intent.setPackage(appContext.getPackageName());
                    intent.putExtra("EXTRA_PUSH_MSG", devAlarmInfo);
                    appContext.sendBroadcast(intent);
                }
                return true;
            } else if (devResult.getDevCmd() != DevCmd.startVideo) {
                return postResult(devResult);
            } else {
                DevLog.debug(this.logTag, "START_VIDEO_2---," + this.deviceId + "::code=" + devResult.getResponseCode());
                // A failed startVideo result is held back while attempts remain, so listeners do
                // not see every intermediate failure. Code -1029 zeroes the count and is delivered
                // immediately; that also stops the retry loop after its current attempt. Successes
                // always pass.
                if (devResult.getResponseCode() != 0) {
                    if (devResult.getResponseCode() == -1029) {
                        this.retryStartVideoCount = 0;
                    } else if (this.retryStartVideoCount > 0) {
                        return true;
                    }
                }
                return postResult(devResult);
            }
        }
    }

    @Override
    public boolean onRecvCallBack(int channel, int eventType, String message, int code) {
        return false;
    }

    // Copies the received frame and hands it to every stream listener
    @Override
    public void onStreamCallback(int type, byte[] data, int length) {
        // Each callback builds one new event object that all listeners share, with its own array
        // holding the first length bytes, so data must hold at least length bytes.
        DevEvent devEvent = new DevEvent();
        devEvent.type = type;
        devEvent.channel = type; // the channel the frame came on, which the NVR decoders match
        devEvent.data = new byte[length];
        devEvent.length = length;
        System.arraycopy(data, 0, devEvent.data, 0, length);
        Iterator it = this.streamListeners.iterator();
        while (it.hasNext()) {
            ((ResultCallback) it.next()).onResult(this.deviceId, devEvent);
        }
    }
}
