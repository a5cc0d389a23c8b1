/*
 * Result of the getDevTemperature command, exposing a TempInfo, with Celsius/Fahrenheit helpers
 * (for example, 100 °C gives 212 °F).
 */
package com.obravia.platform.device.result;

import com.obravia.platform.device.model.TempInfo;

public class GetTempResult extends DevResult {
	protected TempInfo info;
	
	public GetTempResult(int channel, int eventType, int responseCode, String json) {
		super(channel, DevCmd.getDevTemperature, eventType, responseCode, json);
	}
	
	protected double celToFah(double cel){
		return cel*1.8+32;
	}
	protected double fahToCel(double fah){
		return (fah-32)/1.8;
	}

	public TempInfo getTempInfo() {
		return info;
	}
}
