package com.obravia.platform.device.model;

/**
 * Motion detection settings: switch, sensitivity, mode, level and a per-area boolean array.
 */
public class MotionDetectInfo {
    public int enable;
    public int sensitivity;
    public int mode;
    public int level;
    public boolean[] areas;
}
