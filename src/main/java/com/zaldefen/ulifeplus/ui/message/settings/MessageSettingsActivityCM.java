/*
 * Inherits all behaviour from MessageSettingsActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.message.settings;

public class MessageSettingsActivityCM extends MessageSettingsActivity {
}
