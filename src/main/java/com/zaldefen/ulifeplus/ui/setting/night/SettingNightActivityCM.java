/*
 * Inherits all behaviour from SettingNightActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.setting.night;

public class SettingNightActivityCM extends SettingNightActivity {
}
