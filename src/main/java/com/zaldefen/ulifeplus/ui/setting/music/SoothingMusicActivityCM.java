/*
 * Inherits all behaviour from SoothingMusicActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.setting.music;

public class SoothingMusicActivityCM extends SoothingMusicActivity {
}
