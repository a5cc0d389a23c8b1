/*
 * Inherits all behaviour from PackageOrderActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

public class PackageOrderActivityCM extends PackageOrderActivity {
}
