/*
 * Inherits all behaviour from CallModeActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.setting.callmode;

public class CallModeActivityCM extends CallModeActivity {
}
