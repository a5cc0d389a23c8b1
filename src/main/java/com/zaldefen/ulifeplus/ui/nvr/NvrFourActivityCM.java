/*
 * Inherits all behaviour from NvrFourActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.nvr;

public class NvrFourActivityCM extends NvrFourActivity {
}
