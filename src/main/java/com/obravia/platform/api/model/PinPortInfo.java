/*
 * Pairs a device id with a pin number and that pin's raw int status.
 */
package com.obravia.platform.api.model;

/**
 * State of one input pin of a device.
 */
public class PinPortInfo {
    public String deviceId;
    public int pinPort;
    public int pinPortStatus;
}
