/*
 * Public-field holder; stamp, time and date are kept side by side, with no conversion between
 * them.
 */
package com.obravia.platform.api.model;

/**
 * One push message from the message list.
 */
public class MsgInfo {
    public int msgId;
    public String deviceId;
    public long stamp;
    public String time;
    public int type;
    public String url;
    public String date;
}
