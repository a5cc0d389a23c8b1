/*
 * Inherits all behaviour from NotificationDetailActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.notification;

public class NotificationDetailActivityCM extends NotificationDetailActivity {
}
