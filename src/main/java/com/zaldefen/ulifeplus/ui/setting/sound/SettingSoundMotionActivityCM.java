/*
 * Inherits all behaviour from SettingSoundMotionActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.setting.sound;

public class SettingSoundMotionActivityCM extends SettingSoundMotionActivity {
}
