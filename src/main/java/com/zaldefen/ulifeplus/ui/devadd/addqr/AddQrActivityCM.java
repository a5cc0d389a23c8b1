/*
 * Inherits all behaviour from AddQrActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.devadd.addqr;

public class AddQrActivityCM extends AddQrActivity {
}
