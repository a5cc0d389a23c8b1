/*
 * Inherits all behaviour from UserGuideActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.splash.userguide;

public class UserGuideActivityCM extends UserGuideActivity {
}
