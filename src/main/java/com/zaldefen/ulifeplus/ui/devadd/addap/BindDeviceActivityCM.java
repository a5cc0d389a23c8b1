/*
 * Inherits all behaviour from BindDeviceActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.devadd.addap;

public class BindDeviceActivityCM extends BindDeviceActivity {
}
