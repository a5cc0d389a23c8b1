/*
 * Exposes DeviceConnection's static setTransportProtocol under this class, forwarding the call
 * with no arguments and adding nothing.
 */
package com.obravia.platform.device;

/** Picks the transport for device sessions again once the platform login has answered. */
public class TransportChooser {
    public static void setTransportProtocol() {
        DeviceConnection.setTransportProtocol();
    }
}
