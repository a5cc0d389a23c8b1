/*
 * Inherits all behaviour from WifiSettingActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.setting.wifi;

public class WifiSettingActivityCM extends WifiSettingActivity {
}
