/*
 * Inherits all behaviour from MessageCenterActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.message.center;

public class MessageCenterActivityCM extends MessageCenterActivity {
}
