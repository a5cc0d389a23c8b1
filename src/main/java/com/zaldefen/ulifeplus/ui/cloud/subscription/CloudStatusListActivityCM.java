/*
 * Inherits all behaviour from CloudStatusListActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.cloud.subscription;

public class CloudStatusListActivityCM extends CloudStatusListActivity {
}
