/*
 * Inherits all behaviour from SaveVideoActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.cloud.play.savevideo;

public class SaveVideoActivityCM extends SaveVideoActivity {
}
