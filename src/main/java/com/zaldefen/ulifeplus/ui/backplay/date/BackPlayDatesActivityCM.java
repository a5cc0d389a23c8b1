/*
 * Inherits all behaviour from BackPlayDatesActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.backplay.date;

public class BackPlayDatesActivityCM extends BackPlayDatesActivity {
}
