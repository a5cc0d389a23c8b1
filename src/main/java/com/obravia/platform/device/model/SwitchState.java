package com.obravia.platform.device.model;

/**
 * Holds a single on/off value for one device setting.
 */
public class SwitchState {
    public int onOff;
}
