/*
 * Holds the heartbeat reply. Body carries the SessionId and a CGSATime string.
 */
package com.obravia.platform.api.response;

/**
 * 心跳应答
 */
public class AppHeartResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public String SessionId;
        public String CGSATime;
    }
}
