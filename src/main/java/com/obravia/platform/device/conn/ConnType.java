/*
 * Enumerates connection types, each paired with an integer code that fromCode maps back.
 */
package com.obravia.platform.device.conn;

public enum ConnType {

	UNKNOW(0),
	/**TUTK**/
	TYPE_TUTK(1),
	/**P2P**/
	TYPE_P2P(2),
	/**TCP**/
	TYPE_TCP(3);

	private int code;

	private ConnType(int code){
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}
	
	public static ConnType fromCode(int code){
		switch (code) {
		case 1:
			return TYPE_TUTK;
		case 2:
			return TYPE_P2P;
		case 3:
			return TYPE_TCP;
		// Only codes 1 to 3 map; any other code, 0 included, returns null rather than UNKNOW, so
		// callers must handle null.
		default:
			return null;
		}
	}
}
