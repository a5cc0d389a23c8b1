/*
 * Adds no members of its own, so it behaves exactly as VrPlayActivity.
 */
package com.zaldefen.ulifeplus.ui.vr;

public class VrPlayActivityCM extends VrPlayActivity {
}
