/*
 * Inherits all behaviour from CloudPackageActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

public class CloudPackageActivityCM extends CloudPackageActivity {
}
