package com.obravia.platform.device.model;

import java.util.List;

/**
 * One timed switch entry from DevJson.timings: action and deviceSwitch share one value, and
 * repeatDays and executionRules share one list.
 */
public class TimingInfo {
    public int id;
    public int time;
    public int action;
    public int deviceSwitch;
    public List<Integer> repeatDays;
    public List<Integer> executionRules;
}
