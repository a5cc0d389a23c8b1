/*
 * Inherits all behaviour from FeedbackActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.feedback;

public class FeedbackActivityCM extends FeedbackActivity {
}
