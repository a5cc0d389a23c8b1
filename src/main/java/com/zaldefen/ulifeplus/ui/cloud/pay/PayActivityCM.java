/*
 * Inherits all behaviour from PayActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

public class PayActivityCM extends PayActivity {
}
