/*
 * Subclass of the single-channel player that adds nothing to it.
 */
package com.zaldefen.ulifeplus.ui.nvr;

public class NvrSinglePlayCompat extends NvrSinglePlayActivity {
}
