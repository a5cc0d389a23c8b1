/*
 * Base of every outgoing message. A subclass passes its message type to the constructor and
 * assigns Body, and toJSON serializes both through Gson.
 */
package com.obravia.platform.api.request;

import com.google.gson.Gson;

/**
 * 请求基类：消息类型加消息体，按 JSON 发送<br/>
 */
public class Request
{
    public String MessageType;
    public Object Body;

    public Request(String messageType)
    {
        this.MessageType = messageType;
    }

    public String toJSON()
    {
        // Each call makes a new default Gson. Under Gson's defaults a null Body is left out of the
        // JSON.
        return new Gson().toJson(this);
    }
}
