/*
 * Public fields of one search answer, plus a LanConnection that is made lazily from those fields.
 */
package com.zaldefen.lan;

/**
 * 局域网搜索到的设备，由 LanSession.LanGetDeviceBySearch 填充
 */
public class LanDevice {
	public String szDevID;
	public String szDeviceType;
	public String szIP;
	public int nPort;
	/** 0 表示设备尚未被绑定 */
	public int ybindFlag;
	public String szUser = "admin";
	public String szPwd = "";

	private LanConnection connection;

	/**
	 * The connection is made once per device; after release it can be used again, since channels
	 * are reopened on the next request.
	 */
	public synchronized LanConnection getConnection() {
		// Built once under the lock from the field values at that moment; later changes to the
		// fields do not reach it.
		if (connection == null) {
			connection = new LanConnection(szIP, nPort, szDevID, szUser, szPwd);
		}
		return connection;
	}

	@Override
	public String toString() {
		return "LanDevice [id=" + szDevID + ", type=" + szDeviceType + ", ip=" + szIP + ":" + nPort + "]";
	}
}
