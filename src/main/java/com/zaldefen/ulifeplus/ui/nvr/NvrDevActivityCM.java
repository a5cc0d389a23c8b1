/*
 * Inherits all behaviour from NvrDevActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.nvr;

public class NvrDevActivityCM extends NvrDevActivity {
}
