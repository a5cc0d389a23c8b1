/*
 * Adds no members of its own, so it behaves exactly as UpdateActivity.
 */
package com.zaldefen.ulifeplus.ui.update;

public class UpdateActivityCM extends UpdateActivity {
}
