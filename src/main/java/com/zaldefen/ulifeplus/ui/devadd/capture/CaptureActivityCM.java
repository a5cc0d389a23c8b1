/*
 * Inherits all behaviour from CaptureActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.devadd.capture;

public class CaptureActivityCM extends CaptureActivity {
}
