/*
 * Inherits all behaviour from BackPlayActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.nvr;

public class BackPlayActivityCM extends BackPlayActivity {
}
