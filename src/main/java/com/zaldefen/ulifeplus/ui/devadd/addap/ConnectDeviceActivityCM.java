/*
 * Inherits all behaviour from ConnectDeviceActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.devadd.addap;

public class ConnectDeviceActivityCM extends ConnectDeviceActivity {
}
