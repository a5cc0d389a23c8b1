/*
 * Holds a date string and four int counters, with no logic or consistency checks between them.
 */
package com.obravia.platform.api.model;

/**
 * Message counts of one day.
 */
public class MsgDateInfo {
    public String date;
    public int max;
    public int min;
    public int readed;
    public int total;
}
