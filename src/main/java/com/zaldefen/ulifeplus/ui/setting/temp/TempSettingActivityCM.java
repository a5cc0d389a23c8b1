/*
 * Inherits all behaviour from TempSettingActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.setting.temp;

public class TempSettingActivityCM extends TempSettingActivity {
}
