/*
 * Inherits all behaviour from ScanDevInfoActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.devadd.qrscan;

public class ScanDevInfoActivityCM extends ScanDevInfoActivity {
}
