/*
 * Inherits all behaviour from ConfigWifiActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.setting.wifi.onlineconfig;

public class ConfigWifiActivityCM extends ConfigWifiActivity {
}
