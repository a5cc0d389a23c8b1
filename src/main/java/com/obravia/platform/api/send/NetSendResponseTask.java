/*
 * Wraps one request send as a Runnable so it can be handed to an executor or thread instead of
 * blocking the caller. The constructor only stores the session, the request, the server type and
 * the reply message type. The request is turned into JSON only when run executes, so changes made
 * to it before then are included.
 */
package com.obravia.platform.api.send;

import com.obravia.platform.api.jni.PlatformSession;
import com.obravia.platform.api.request.Request;

/**
 * Sends a request to the push side of the platform; the answer comes back under the message type
 * named here.
 */
public class NetSendResponseTask implements Runnable
{
    protected PlatformSession session;
    protected Request request;
    protected int serverType;
    protected String responseType;

    public NetSendResponseTask(PlatformSession session, Request request, int serverType, String responseType)
    {
        this.session = session;
        this.request = request;
        this.serverType = serverType;
        this.responseType = responseType;
    }

    @Override
    public void run()
    {
        // toJSON is called here rather than in the constructor. The fixed last argument 10000 is
        // the same for every task.
        session.NativeNetSendPlat(serverType, responseType, request.toJSON(), 10000);
    }
}
