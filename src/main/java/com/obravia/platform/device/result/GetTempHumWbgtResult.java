/*
 * Result of the getTempHumWbgt command, exposing temperature, humidity and WBGT models, which stay
 * null unless a subclass sets them.
 */
package com.obravia.platform.device.result;

import com.obravia.platform.device.model.DevNotify;
import com.obravia.platform.device.model.TempInfo;
import com.obravia.platform.device.model.WbgtInfo;

public class GetTempHumWbgtResult extends DevResult {
	protected TempInfo tempInfo;
	protected DevNotify humInfo;
	protected WbgtInfo wbgtInfo;
	
	public GetTempHumWbgtResult(int channel, int eventType, int responseCode, String json) {
		super(channel, DevCmd.getTempHumWbgt, eventType, responseCode, json);
	}
	
	/**
	 * Converts Celsius to Fahrenheit: 25 gives 25*1.8+32 = 77. fahToCel reverses the formula, so
	 * 77 gives 25.
	 */
	protected double celToFah(double cel){
		return cel*1.8+32;
	}
	protected double fahToCel(double fah){
		return (fah-32)/1.8;
	}

	public DevNotify getHumInfo() {
		return humInfo;
	}

	public TempInfo getTempInfo() {
		return tempInfo;
	}

	public WbgtInfo getWbgtInfo() {
		return wbgtInfo;
	}
}
