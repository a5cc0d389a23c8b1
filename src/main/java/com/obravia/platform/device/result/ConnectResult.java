package com.obravia.platform.device.result;

import com.obravia.platform.device.conn.ConnType;

/**
 * <p>封装连接设备后的结果</p>
 * 
 */
public class ConnectResult extends DevResult {
	private ConnType connType;
	private int conStatus;
	/**
	 * <p>构造函数</p>
	 * @param channel 通道号
	 * @param eventType 事件ID
	 * @param responseCode 响应码
	 * @param conType 连接类型
	 * @param json 服务返回的JSON
	 */
	public ConnectResult(int channel, int eventType, int responseCode, int conType, String json) {
		super(channel, DevCmd.connect, eventType, responseCode, json);
		// The event ID also serves as the starting connection status. setConnectStatus can replace
		// it later, while getEventType keeps the original value.
		this.conStatus = eventType;
		connType = ConnType.fromCode(conType);
	}
	
	/**
	 * There is nothing to parse here, because the connect data arrives as the event ID and
	 * conType.
	 */
	@Override
	public void parserJson(String json) {
	}
	
	public ConnType getConnType() {
		return connType;
	}

	/**
	 *获取当前设备连接状态
	 */
	public int getConnectStatus() {
		return conStatus;
	}

	/**
	 * <p>设置当前设备连接状态</p>
	 * 
	 * @param conStatus 当前设备连接状态
	 */
	public void setConnectStatus(int conStatus) {
		this.conStatus = conStatus;
	}
}
