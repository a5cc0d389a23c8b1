/*
 * Inherits all behaviour from CloudDetailActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.cloud.subscription.detail;

public class CloudDetailActivityCM extends CloudDetailActivity {
}
