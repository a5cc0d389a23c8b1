package com.obravia.platform.device.model;

/**
 * A raw device event: its type, the channel it came on, and a byte payload with a separate length
 * field.
 */
public class DevEvent {
    public int type;
    public int channel;
    public byte[] data;
    public int length;
}
