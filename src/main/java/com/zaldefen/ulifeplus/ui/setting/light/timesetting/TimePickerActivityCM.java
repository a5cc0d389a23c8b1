/*
 * Inherits all behaviour from TimePickerActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.setting.light.timesetting;

public class TimePickerActivityCM extends TimePickerActivity {
}
