/*
 * Runnable that sends one Request through a PlatformSession. The constructor resolves the target
 * host and port from ServerConfig by server type. run serializes the request to JSON, chooses
 * between the session key and none, and hands everything to NativeNetSend. The five-argument
 * constructor only adds sendFlag, which otherwise stays 0.
 */
package com.obravia.platform.api.send;

import android.text.TextUtils;

import com.obravia.platform.api.ServerConfig;
import com.obravia.platform.api.jni.PlatformSession;
import com.obravia.platform.api.model.ServerInfo;
import com.obravia.platform.api.request.Request;

public class NetSendTask implements Runnable
{
    protected PlatformSession session;
    protected Request request;
    protected String host;
    protected int port;
    protected int mode;
    protected int sendFlag = 0;

    public NetSendTask(PlatformSession session, int serverType, Request request, int mode)
    {
        this.session = session;
        this.request = request;

        // Server type 0 targets the configured host on fixed port 6001; any other type is looked
        // up, and an unknown type leaves host empty and port 0.
        if (serverType == 0)
        {
            host = ServerConfig.getInstance().getHost();
            port = 6001;
        }
        else
        {
            ServerInfo serverInfo = ServerConfig.getInstance().getServer(serverType);
            host = serverInfo == null ? "" : serverInfo.serverAddress;
            port = serverInfo == null ? 0 : serverInfo.serverPort;
        }

        this.mode = mode;
    }

    public NetSendTask(PlatformSession session, int serverType, Request request, int mode, int sendFlag)
    {
        this(session, serverType, request, mode);
        this.sendFlag = sendFlag;
    }

    @Override
    public void run()
    {
        String data = request.toJSON();
        String key = session.cryptKey;

        // These requests, and any request without a key or while in debug mode, go out unencrypted
        if (TextUtils.equals(request.MessageType, "AppGetBSAddressRequest")
                || TextUtils.equals(request.MessageType, "GetAppNewestFromUPSRequest")
                || TextUtils.equals(request.MessageType, "QueryNewerVersionUPSRequest")
                || TextUtils.isEmpty(key)
                || ServerConfig.debugMode)
        {
            key = null;
        }

        // Both length arguments are String.length() character counts; a null key is passed with
        // length 0.
        session.NativeNetSend(host, port, data, data.length(), mode, key, key == null ? 0 : key.length(), sendFlag);
    }
}
