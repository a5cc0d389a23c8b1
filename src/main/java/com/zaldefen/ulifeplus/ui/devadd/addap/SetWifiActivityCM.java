/*
 * Inherits all behaviour from SetWifiActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.devadd.addap;

public class SetWifiActivityCM extends SetWifiActivity {
}
