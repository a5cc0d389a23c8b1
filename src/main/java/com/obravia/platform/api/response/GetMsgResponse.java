/*
 * Holds the message-list reply for one Date. Each message has an id, a device, a long Stamp and a
 * Time string, a numeric Type and a Url.
 */
package com.obravia.platform.api.response;

import java.util.List;

/**
 * 消息列表应答
 */
public class GetMsgResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public String Date;
        public List<Msg> Msgs;
    }

    public static class Msg {
        public int MsgId;
        public String DeviceId;
        /**
         * Stamp is a long, while Time repeats the moment as a string, so sorting should go by
         * Stamp.
         */
        public long Stamp;
        public String Time;
        public int Type;
        public String Url;
    }
}
