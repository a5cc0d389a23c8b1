/*
 * Inherits all behaviour from BackPlayTypesActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.backplay.type;

public class BackPlayTypesActivityCM extends BackPlayTypesActivity {
}
