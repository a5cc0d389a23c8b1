/*
 * Inherits all behaviour from AddDevNoticeActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.devadd.wayn;

public class AddDevNoticeActivityCM extends AddDevNoticeActivity {
}
