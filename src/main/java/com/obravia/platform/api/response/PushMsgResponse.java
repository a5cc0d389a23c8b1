/*
 * Holds a push message whose single body field, Type2, carries an Alarm. The alarm fields are
 * lowercase: type, devid, msg, url, time and an int channel.
 */
package com.obravia.platform.api.response;

/**
 * 推送消息
 */
public class PushMsgResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public Alarm Type2;
    }

    public static class Alarm {
        public int type;
        public String devid;
        public String msg;
        public String url;
        public String time;
        public int channel;
    }
}
