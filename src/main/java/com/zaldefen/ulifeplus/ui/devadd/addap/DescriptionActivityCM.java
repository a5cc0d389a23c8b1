/*
 * Inherits all behaviour from DescriptionActivity and adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.devadd.addap;

public class DescriptionActivityCM extends DescriptionActivity {
}
