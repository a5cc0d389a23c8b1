/*
 * Inherits all behaviour from MessageSettingsNewActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.message.settingsnew;

public class MessageSettingsNewActivityCM extends MessageSettingsNewActivity {
}
