package com.obravia.platform.api.model;

/**
 * Bind status as the bind-status query returns it.
 */
public class DeviceBindStatusInfo extends DeviceBindStatus {
}
