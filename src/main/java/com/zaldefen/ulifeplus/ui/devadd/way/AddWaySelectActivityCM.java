/*
 * Inherits all behaviour from AddWaySelectActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.devadd.way;

public class AddWaySelectActivityCM extends AddWaySelectActivity {
}
