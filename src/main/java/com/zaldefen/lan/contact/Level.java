/*
 * Maps three levels to the integer codes 0, 1 and 2. type() finds the constant for a code and
 * returns null for any other code.
 */
package com.zaldefen.lan.contact;

/**
 * @ClassName Level
 * @Description 高、中、低等级常量
 */
public enum Level {
	HEIGH(0), MIDDLE(1), LOW(2);

	private int value;

	Level(int value) {
		this.value = value;
	}

	public Level type(int value) {
		if (HEIGH.value == value) {
			return HEIGH;
		} else if (MIDDLE.value == value) {
			return MIDDLE;
		} else if (LOW.value == value) {
			return LOW;
		}
		return null;
	}

	public int value() {
		return value;
	}
}
