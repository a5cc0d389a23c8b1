/*
 * Inherits all behaviour from ModifyPswActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.modifypsw;

public class ModifyPswActivityCM extends ModifyPswActivity {
}
