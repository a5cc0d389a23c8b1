/*
 * Inherits all behaviour from AccessActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.setting.access;

public class AccessActivityCM extends AccessActivity {
}
