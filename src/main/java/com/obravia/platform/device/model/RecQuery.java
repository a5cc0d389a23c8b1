/*
 * Carries query and schedule parameters as public fields with no logic; both Weekday sets stay
 * null until a caller assigns them.
 */
package com.obravia.platform.device.model;

import java.util.HashSet;

import com.obravia.platform.device.conn.Weekday;

/**
 * 传递参数类
 **/
public class RecQuery {
    public HashSet<Weekday> devices;
    public int total;
    public int index;
    public int count;
    public boolean finished;
    public int hour;
    public int minute;
    public int weight;
    public boolean enable;
    public HashSet<Weekday> weekdays;
}
