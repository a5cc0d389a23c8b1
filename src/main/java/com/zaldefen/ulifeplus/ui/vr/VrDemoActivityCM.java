/*
 * Adds no members of its own, so it behaves exactly as VrDemoActivity.
 */
package com.zaldefen.ulifeplus.ui.vr;

public class VrDemoActivityCM extends VrDemoActivity {
}
