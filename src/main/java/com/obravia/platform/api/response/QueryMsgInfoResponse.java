/*
 * Holds the per-date message statistics. Each entry has a lowercase date string and int max, min,
 * readed and total counts.
 */
package com.obravia.platform.api.response;

import java.util.List;

/**
 * 消息日期统计应答
 */
public class QueryMsgInfoResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public List<Data> Dates;
    }

    public static class Data {
        public String date;
        public int max;
        public int min;
        public int readed;
        public int total;
    }
}
