/*
 * Inherits all behaviour from TimeSettingActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.setting.time;

public class TimeSettingActivityCM extends TimeSettingActivity {
}
