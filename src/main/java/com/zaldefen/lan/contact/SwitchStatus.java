package com.zaldefen.lan.contact;

/**
 * @ClassName SwitchStatus
 * @Description 用于表示开关的状态
 */
public enum SwitchStatus {
	/**
	 * @param ON 开启状态
	 */
	ON(1),
	/**
	 * @param OFF 关闭状态
	 */
	OFF(0);

	private int value;

	SwitchStatus(int value) {
		this.value = value;
	}

	/**
	 * Maps 1 to ON and 0 to OFF; any other value gives null.
	 */
	public SwitchStatus type(int value) {
		if (ON.value == value) {
			return ON;
		} else if (OFF.value == value) {
			return OFF;
		}
		return null;
	}

	public int value() {
		return value;
	}
}
