/*
 * Inherits all behaviour from BackListActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.nvr;

public class BackListActivityCM extends BackListActivity {
}
