/*
 * Stand-in for the platform SDK's native session (its Java face, here a plain Java class). It
 * hands each request to the platform server stand-in (PlatformServer) and delivers the answers,
 * and the notices the server sends, through the callback on its own thread, as the native layer
 * did: onRecvCallBack(eventType, retCode, json, flag), eventType 0 for the connection result and
 * 3 for JSON messages.
 */
package com.obravia.platform.api.jni;

import android.util.Base64;
import android.util.Log;

import com.obravia.platform.device.jni.DevSession;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PlatformSession {
    private static final String TAG = "PlatformSession";
    /** Answer code when no server address is known or the server is not there. */
    public static final int ERR_UNREACHABLE = -105;
    /** Seconds between heartbeats. */
    public static int heartBeatSeconds = 30;

    public String cryptKey;
    final DevSession.OnEventCallback callback;
    /** Account logged in through this session; set by the server. */
    volatile String account;
    volatile String sessionId;
    private volatile boolean connected;
    private final ExecutorService recvThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "PlatformSession-recv");
        t.setDaemon(true);
        return t;
    });
    private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "PlatformSession-heart");
        t.setDaemon(true);
        return t;
    });
    private ScheduledFuture<?> heartBeat;

    public PlatformSession(DevSession.OnEventCallback callback) {
        this.callback = callback;
    }

    public static int NativeNetInit(String logDir) {
        Log.i(TAG, "init, log dir " + logDir);
        return 0;
    }

    /** Delivers one message to the callback on the session's receive thread. */
    void deliver(final int eventType, final int retCode, final String json, final int flag) {
        recvThread.execute(() -> callback.onRecvCallBack(eventType, retCode, json, flag));
    }

    private static boolean reachable(String host, int port) {
        return host != null && !host.isEmpty() && port > 0;
    }

    public int NativeNetConnect(String host, int port, int serverType) {
        connected = reachable(host, port);
        if (connected) {
            PlatformServer.get().attach(this);
        }
        deliver(0, connected ? 0 : ERR_UNREACHABLE, "", 0);
        return 0;
    }

    public int NativeNetClose(int serverType) {
        connected = false;
        PlatformServer.get().detach(this);
        return 0;
    }

    /**
     * Sends one request. The answer comes back with the send flag; when the server cannot be
     * reached the request itself comes back with an error code, as the native layer returned it.
     */
    public int NativeNetSend(String host, int port, final String data, int len, int timeout,
                             String key, int keyLen, final int sendFlag) {
        if (!reachable(host, port)) {
            deliver(3, ERR_UNREACHABLE, data, sendFlag);
            return ERR_UNREACHABLE;
        }
        recvThread.execute(() -> {
            String answer = PlatformServer.get().handle(this, data, sendFlag);
            callback.onRecvCallBack(3, 0, answer, sendFlag);
        });
        return 0;
    }

    /** Sends to the server of the given type; a failure comes back under responseName. */
    public int NativeNetSendPlat(int serverType, final String responseName, final String json, int timeout) {
        com.obravia.platform.api.model.ServerInfo server =
                com.obravia.platform.api.ServerConfig.getInstance().getServer(serverType);
        if (server == null || !reachable(server.serverAddress, server.serverPort)) {
            deliver(3, ERR_UNREACHABLE, "{\"MessageType\":\"" + responseName + "\",\"ResultCode\":"
                    + ERR_UNREACHABLE + "}", 0);
            return ERR_UNREACHABLE;
        }
        recvThread.execute(() -> callback.onRecvCallBack(3, 0, PlatformServer.get().handle(this, json, 0), 0));
        return 0;
    }

    public synchronized int NativeStartHeartBeat(final String json) {
        NativeStopHeartBeat();
        heartBeat = timer.scheduleWithFixedDelay(() -> {
            if (connected) {
                deliver(3, 0, PlatformServer.get().handle(this, json, 0), 0);
            }
        }, heartBeatSeconds, heartBeatSeconds, TimeUnit.SECONDS);
        return 0;
    }

    public synchronized int NativeStopHeartBeat() {
        if (heartBeat != null) {
            heartBeat.cancel(false);
            heartBeat = null;
        }
        return 0;
    }

    public int NativeSetKey(String key, int len) {
        cryptKey = key;
        return 0;
    }

    /** Decodes the key the server list carries (Base64) into cryptKey. */
    public int decCrypKey(String key, int len) {
        cryptKey = new String(Base64.decode(key, Base64.NO_WRAP), StandardCharsets.UTF_8);
        return 0;
    }

    /** Passwords go out as the hex SHA-256 of what the user typed. */
    public String NativeGetEncCryptKey(String key, int len) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return key;
        }
    }
}
