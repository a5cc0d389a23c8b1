/*
 * Adds no members of its own, so it behaves exactly as WebPageActivity.
 */
package com.zaldefen.ulifeplus.ui.webpage;

public class WebPageActivityCM extends WebPageActivity {
}
