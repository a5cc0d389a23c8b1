/*
 * Supplies the SessionId field that each request body inherits. It is filled once per body
 * instance, at construction, from the PlatformApi singleton.
 */
package com.obravia.platform.api.request;

import com.obravia.platform.api.PlatformApi;

/**
 * 带会话号的消息体；会话号是登录时服务器返回的 SessionId<br/>
 */
public class SessionBody
{
    public String SessionId = PlatformApi.getInstance().getServerIp();
}
