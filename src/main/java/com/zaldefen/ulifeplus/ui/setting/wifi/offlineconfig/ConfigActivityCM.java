/*
 * Inherits all behaviour from ConfigActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.setting.wifi.offlineconfig;

public class ConfigActivityCM extends ConfigActivity {
}
