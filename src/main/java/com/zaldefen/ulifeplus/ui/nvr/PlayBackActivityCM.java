/*
 * Inherits all behaviour from PlayBackActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.nvr;

public class PlayBackActivityCM extends PlayBackActivity {
}
