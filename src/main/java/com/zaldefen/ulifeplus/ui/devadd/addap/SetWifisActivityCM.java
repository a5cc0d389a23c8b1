/*
 * Inherits all behaviour from SetWifisActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.devadd.addap;

public class SetWifisActivityCM extends SetWifisActivity {
}
